package com.tencent.qcloud.tuicore.util

import android.graphics.Color
import android.view.View
import android.widget.TextView

/**
 * Level badges shown next to user names.
 */
object TextViewUtils {
    /** Shows the wealth level as "Lv.N" at the given text height in pixels; level 0 or less hides it. */
    @JvmStatic
    fun getRichLevel(textView: TextView, richLevel: Int, heightPx: Int) {
        if (richLevel <= 0) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        textView.text = "Lv.$richLevel"
        textView.setTextColor(Color.WHITE)
        textView.layoutParams?.let {
            it.height = heightPx
            textView.layoutParams = it
        }
    }
}
