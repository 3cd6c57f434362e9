/*
 * Lets the user drag this layout's first child vertically inside the padded area with a
 * ViewDragHelper, and turns a short tap into a click on the visible direct child of that view
 * under the finger. A press on the dragged view is intercepted, and every later event goes to the
 * helper. On release, the position is saved into the child's margins. With no child, the touch
 * methods fall back to FrameLayout's default handling.
 */
package com.tencent.qcloud.tim.uikit.modules.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import io.MathUtil

class DraggableFrameLayout(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    /**
     * Taps are reported here instead of through FrameLayout's own click handling, because
     * setOnClickListener stores the listener in this field.
     */
    private var childClickListener: OnClickListener? = null
    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var initialY: Float = 0.toFloat()
    /**
     * Set to the first child in onFinishInflate and left uninitialized when there is none, which
     * the touch methods check.
     */
    private lateinit var draggableView: View
    private var dragHelper: ViewDragHelper
    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return (child == draggableView)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return child.left//用于指定我们View在横向上可以到达的位置，目前直接返回Left的位置是不能横向拖动
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {//用于指定我们View在纵向上可以到达的位置，由于我们要做的是纵向移动，所以我们重写该方法，参数意义同上
            // Keeps the child inside the vertical padding: with height 1000, child height 200 and
            // no padding, top stays between 0 and 800.
            return MathUtil.clamp(top,(paddingTop), height - child.height - paddingBottom)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // The dropped position is copied into margins so the next layout pass keeps the child
            // where it was released.
            val lp: FrameLayout.LayoutParams = releasedChild.layoutParams as FrameLayout.LayoutParams
            lp.leftMargin = releasedChild.left - paddingLeft
            lp.topMargin = releasedChild.top - paddingTop
            releasedChild.layoutParams = lp
            releasedChild.requestLayout()
        }

    }

    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback)

    }


    /**
     * Checks only direct children of the dragged view, last (topmost) first, and returns null if
     * it is not a ViewGroup or no visible child is hit.
     */
    private fun findChildViewUnder(event: MotionEvent): View? {
        if (draggableView is ViewGroup) {
            val viewGroup = draggableView as ViewGroup
            val childCount = viewGroup.childCount
            for (i in childCount - 1 downTo 0) { // 从上到下检查，快速匹配
                val child = viewGroup.getChildAt(i)
                if (child.visibility == View.VISIBLE) { // 只检查可见的子View
                    if (isTouchPointInView(child, event)) {
                        return child
                    }
                }
            }
        }
        return null
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included, so it
     * works for a view at any depth.
     */
    private fun isTouchPointInView(view : View , event : MotionEvent) : Boolean {
        val x = event.rawX
        val y = event.rawY
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        return (x >= viewX
                && x <= viewX + view.width
                && y >= viewY
                && y <= viewY + view.height)
    }

    /**
     * Reports this layout itself when no child is under the finger.
     */
    private fun onChildViewClick(event: MotionEvent) {
        val childView = findChildViewUnder(event)
        childView?.let {
            childClickListener?.onClick(it)
        } ?: run {
            childClickListener?.onClick(this)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            this.draggableView = getChildAt(0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!this::draggableView.isInitialized) {
            return super.onInterceptTouchEvent(ev)
        }
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            initialY = ev.y
            // Intercepts from the first event only when the press lands on the dragged view, so
            // other touches reach children normally.
            this.isTouchPointInView(draggableView, ev)
        } else {
            dragHelper.shouldInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this::draggableView.isInitialized) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        // Only vertical travel under 10 pixels counts as a tap, because horizontal movement is not
        // checked.
        if (event.action == MotionEvent.ACTION_UP && Math.abs(event.y - initialY) < 10) {
            onChildViewClick(event)
        }
        // Consumes the event while a drag or settle is in progress.
        return dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || super.onTouchEvent(event)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        this.childClickListener = l
    }
}
