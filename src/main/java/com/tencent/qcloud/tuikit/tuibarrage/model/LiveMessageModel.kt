package com.tencent.qcloud.tuikit.tuibarrage.model

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan

/** A row of the room's message list, with what was rendered for it (its text, medal span and background). */
class LiveMessageModel : LiveMessageDataModel() {
    var spannableString: SpannableStringBuilder? = null
    var fansImage: ImageSpan? = null
    var ninePatchDrawable: Drawable? = null

    /** The send result code (10100/10101: the message was rejected). */
    var code: Int = 0

    /** The row's background colour, or two comma-separated gradient colours (type 17). */
    var bgColor: String? = null

    /** The row's seat request/invite has been answered. */
    var isFlag: Boolean = false
}
