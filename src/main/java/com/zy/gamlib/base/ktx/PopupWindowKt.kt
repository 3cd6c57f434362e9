/*
 * Turns a layout size into a measure spec. WRAP_CONTENT becomes UNSPECIFIED and any other value
 * becomes EXACTLY, e.g. 300 gives EXACTLY 300.
 */
package com.zy.gamlib.base.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

fun PopupWindow.makeMeasureSpecFor(measureSpec: Int): Int {
    val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.UNSPECIFIED
    } else {
        View.MeasureSpec.EXACTLY
    }
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
}
