package com.tencent.qcloud.tuicore.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Styles part of a text.
 */
object TextSpanUtils {
    /** text with the first occurrence of part in the given colour and size (sp); text as is when part is absent. */
    @JvmStatic
    fun setSpan(text: String, part: String, color: String, sizeSp: Int): CharSequence {
        val start = text.indexOf(part)
        if (start < 0) return text
        val span = SpannableString(text)
        val end = start + part.length
        span.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
