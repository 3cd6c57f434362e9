/*
 * Fades a toolbar and a sibling view with id tabLayout in as content scrolls inside a
 * CoordinatorLayout. Every nested scroll is accepted, and each consumed vertical delta is added to
 * a running offset. That offset is mapped to a background alpha from 0 to 255, which is applied to
 * both views and passed to alphaListener.
 */
package com.zy.pelsatec.ui.noble

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.SizeUtils
import com.zy.pelsatec.R

/**
 * 沉浸式顶部渐变
 */
class NobleToolbarAlphaBehavior(mContext: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<Toolbar>(mContext, attrs) {

    private var startOffset: Int = 0
    private var endOffset: Int = 0
    /**
     * Running sum of consumed vertical scroll, never clamped, so any distance beyond endOffset
     * must be scrolled back before fading resumes.
     */
    private var offset: Int = 0

    private var tabLayout: View? = null

    /**
     * Receives the alpha on the 0 to 255 scale, not a 0 to 1 fraction.
     */
    var alphaListener: ((Float) -> Unit)? = null

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Toolbar,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Accepting every nested scroll, on any axis, is what makes onNestedScroll get called.
        return true
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Toolbar,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        // Looked up again on every scroll, so a tabLayout added later is picked up; when none
        // exists, the alpha calls on it are skipped.
        tabLayout = coordinatorLayout.findViewById(R.id.tabLayout)
        startOffset = 0
        //消耗距离=toolbar的高度+40dp
        endOffset = child.height + SizeUtils.dp2px(40f)
        offset += dyConsumed
        if (offset <= startOffset) {
            //toolbar透明
            child.background.alpha = 0
            tabLayout?.background?.alpha = 0
            alphaListener?.invoke(0f)
        } else if (offset >= startOffset + 1 && offset < endOffset) {
            //百分比
            var precent: Float = (offset - startOffset).toFloat() / endOffset
            var drawableAlpha: Int = Math.round(255 * precent)
            //toolbar半透明
            child.background.alpha = drawableAlpha
            alphaListener?.invoke(drawableAlpha.toFloat())
            tabLayout?.background?.alpha = drawableAlpha
        } else if (offset >= endOffset) {
            //完全不透明
            child.background.alpha = 255
            tabLayout?.background?.alpha = 255
            alphaListener?.invoke(255f)
        }
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: Toolbar,
        dependency: View,
    ): Boolean {
        // The toolbar is never moved or resized in response to another view.
        return false
    }

    companion object {
        private const val TAG: String = "ToolbarAlphaBehavior"
    }
}
