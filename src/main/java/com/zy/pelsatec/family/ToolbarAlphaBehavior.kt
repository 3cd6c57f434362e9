package com.zy.pelsatec.family

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * For a Toolbar over scrolling content in a CoordinatorLayout: its background fades in as the
 * content scrolls up, transparent at the top and opaque once the content has moved by the
 * toolbar's height (half of it gives alpha 127).
 */
class ToolbarAlphaBehavior(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<Toolbar>(context, attrs) {

    private var scrolled = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: Toolbar, directTargetChild: View,
        target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: Toolbar, target: View, dxConsumed: Int,
        dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        scrolled = (scrolled + dyConsumed).coerceAtLeast(0)
        val height = child.height
        val alpha = if (height <= 0) 0 else (scrolled * 255 / height).coerceAtMost(255)
        child.background?.mutate()?.alpha = alpha
    }
}
