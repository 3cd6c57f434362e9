package com.tencent.qcloud.tuikit.tuibarrage.widget.html

import android.text.Html
import android.text.Spanned
import android.widget.TextView

/** Parses a message's HTML for [textView]: its images come from [imageGetter], unknown tags go to [tagHandler]. */
object HHtml {
    @JvmStatic
    fun fromHtml(textView: TextView, source: String, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
}
