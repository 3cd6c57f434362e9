package com.tencent.qcloud.tim.uikit.simple

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.WeakHashMap

private val maxHeights = WeakHashMap<BottomSheetBehavior<*>, Int>()

/**
 * BottomSheetBehavior.maxHeight of later material versions (the served 1.4.0 lacks it): the
 * sheet's height cap, kept per behavior. The chat sheet is laid out MATCH_PARENT, so it never
 * exceeds the screen-high cap it sets.
 */
var <V : View> BottomSheetBehavior<V>.maxHeight: Int
    get() = maxHeights[this] ?: -1
    set(value) {
        maxHeights[this] = value
    }
