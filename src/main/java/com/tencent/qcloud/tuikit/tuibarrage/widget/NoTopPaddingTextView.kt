package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view laid out without the font's extra top and bottom padding, so a badge's text sits tight. */
class NoTopPaddingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        includeFontPadding = false
    }
}
