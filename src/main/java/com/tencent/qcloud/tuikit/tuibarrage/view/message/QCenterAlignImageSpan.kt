package com.tencent.qcloud.tuikit.tuibarrage.view.message

/** The medal span: a bitmap drawn centred on the text line, as CenterImageSpan draws it. */
typealias QCenterAlignImageSpan = com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan
