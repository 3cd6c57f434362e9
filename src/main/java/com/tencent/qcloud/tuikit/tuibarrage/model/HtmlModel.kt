package com.tencent.qcloud.tuikit.tuibarrage.model

import android.text.style.URLSpan

/** A tap on a link of a server-made (html) message row, posted on the EventBus: the link and its text. */
class HtmlModel(val urlSpan: URLSpan?, val userName: String?)
