package com.pelsatec.base

import android.content.res.Resources

/** dp -> px with the system display metrics, truncated: 48 at density 3 gives 144. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/** The same conversion as an extension: 552.dpToPixels(). */
fun Int.dpToPixels(): Int = dpToPx(this)
