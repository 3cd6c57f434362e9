/*
 * Scrolls a one-line text horizontally by driving scrollTo from a linear ValueAnimator. The
 * scroller field holds the running animator, so stopScroll or a restart can cancel it, and only a
 * run that finishes by itself reaches onEnd.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

class MarqueeTextView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : androidx.appcompat.widget.AppCompatTextView(context, attr) {

    /**
     * Null whenever no scroll is running.
     */
    private var scroller: ValueAnimator? = null

    /** Scrolls a one-line text wider than the view from its start to its end in seconds, then calls onEnd. */
    fun startScroll(seconds: Number, onEnd: () -> Unit) {
        stopScroll()
        val lineWidth = layout?.getLineWidth(0) ?: 0f
        // The distance is the line width minus the text area; a 500 px line in a 320 px view with
        // 10 px padding per side scrolls 200 px, and text that fits scrolls 0.
        val distance = (lineWidth - (width - totalPaddingLeft - totalPaddingRight)).toInt().coerceAtLeast(0)
        val animator = ValueAnimator.ofInt(0, distance)
        animator.duration = (seconds.toDouble() * 1000).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // a stopped scroll does not end the notice
                if (scroller === animation) {
                    scroller = null
                    onEnd()
                }
            }
        })
        scroller = animator
        animator.start()
    }

    fun stopScroll() {
        val animator = scroller ?: return
        // Cleared before cancel because cancel calls onAnimationEnd at once, where the identity
        // check then skips onEnd.
        scroller = null
        animator.cancel()
    }

    fun scrollToStart() {
        scrollTo(0, 0)
    }
}
