/*
 * Wraps one scrollable child inside a ViewPager2 so that drags the child can follow stay with it
 * instead of turning pages. On each intercept pass it finds the nearest ViewPager2 ancestor and
 * checks whether the first child can scroll along the pager's axis. It then sets the direct
 * parent's disallow-intercept flag on touch down, and keeps or clears that flag once movement
 * passes the touch slop. It never intercepts by itself and returns the superclass result.
 */
package com.zy.pelsatec.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Walks up the parent chain on every access and returns null if no ViewPager2 ancestor exists.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = parent as? View
            }
            return v as? ViewPager2
        }

    fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // Direction is the opposite sign of the finger delta: dx 12 gives direction -1, which asks
        // whether the child can scroll toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }


    fun handleTouchEvent(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // If the child can scroll neither way along the pager's axis, nothing is changed and the
        // pager handles the gesture as usual.
        if ((canScrollInOrientation(orientation, -1f) || canScrollInOrientation(orientation, 1f)).not()) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - touchStartX
                val dy = ev.y - touchStartY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's own axis counts half
                val absDxFactor = if (isHorizontal) 0.5f else 1f
                val absDyFactor = if (isHorizontal) 1f else 0.5f
                if (abs(dx) * absDxFactor > touchSlop || abs(dy) * absDyFactor > touchSlop) {
                    // On a horizontal pager, dx 30 and dy 20 weigh 15 against 20, so the drag
                    // counts as cross-axis and the pager may intercept again.
                    if (isHorizontal == (abs(dy) * absDyFactor > abs(dx) * absDxFactor)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canScrollInOrientation(orientation, if (isHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun getChild(): View? =
        if (this.childCount > 0) getChildAt(0) else null
}
