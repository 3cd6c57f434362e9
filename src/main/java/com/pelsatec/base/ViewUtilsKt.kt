package com.pelsatec.base

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * View 的父控件发起访问当前View的状态有关的请求
 * 默认为`10dp`
 * @receiver
 * @param padding
 */
fun View.postToParent(padding: Int = 10.dp) {
    (parent as View).post(PostedViewAction(this, padding))
}

/**
 * 设置隐藏
 */
fun View.makeGone() {
    if (visibility != View.GONE) visibility = View.GONE
}

/**
 * 设置透明
 */
fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

/**
 * 设置可见
 */
fun View.makeVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

/** Shows a view of this fragment's screen. */
fun Fragment.makeVisible(view: View) = view.makeVisible()

/** Hides a view of this fragment's screen. */
fun Fragment.makeGone(view: View) = view.makeGone()

/**
 * dp -> px
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** value dp in px. */
fun dp(value: Int): Int = value.dp

val Int.dpFloat: Float
    get() = (this * Resources.getSystem().displayMetrics.density)

/**
 * 设置指定时间内不能多次点击回调
 * 默认 300ms 内不重复响应点击事件
 * @param throttleDelay
 * @param callback
 */
fun View.setThrottledClickListener(throttleDelay: Long = 300, callback: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        var lastClick: Long = 0
        override fun onClick(v: View) {
            // lastClick starts at 0, so the first click passes once uptime exceeds the delay;
            // elapsedRealtime ignores wall-clock changes.
            if (Math.abs(SystemClock.elapsedRealtime() - lastClick) > throttleDelay) {
                lastClick = SystemClock.elapsedRealtime()
                callback(v)
            }
        }
    })
}

/**
 * set bottom margin -> 设置底部间距
 * @param bottomMargin 底部间距（px）
 */
fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.bottomMargin = bottomMargin
        // Reassigning layoutParams requests a new layout; views without margin params are left
        // unchanged.
        layoutParams = params
    }
}

/**
 * 可选的防抖变体
 */
fun View.setDebouncedClickListener(delegate: View.OnClickListener?) {
    // A null delegate removes any existing click listener.
    delegate?.also { listener ->
        setOnClickListener(DebouncedClickListener(listener))
    } ?: setOnClickListener(null)
}

/**
 * 简单的防抖单次点击监听器
 */
fun View.setOnSingleClickListener(action: View.() -> Unit) {
    setDebouncedClickListener { action(this) }
}


// 缩放脉冲属性动画封装
fun View.animatePulse(peakScale: Float, holdScale: Float, duration: Long) {
    // With a 400 ms duration, scale reaches peakScale at 100 ms, holds holdScale from 200 to 300
    // ms and returns to 1 at 400 ms.
    val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, peakScale),
        Keyframe.ofFloat(0.5f, holdScale),
        Keyframe.ofFloat(0.75f, holdScale),
        Keyframe.ofFloat(1f, 1f)
    )
    val scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, peakScale),
        Keyframe.ofFloat(0.5f, holdScale),
        Keyframe.ofFloat(0.75f, holdScale),
        Keyframe.ofFloat(1f, 1f)
    )

    // 缩放比例
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXValuesHolder, scaleYValuesHolder)
    animator.duration = duration
    animator.start()
}

/** Widens the view's touch area by [padding] px on each side once it is attached and laid out. */
fun View.requestBound(padding: Int) {
    post { if (parent is View) (parent as View).post(PostedViewAction(this, padding)) }
}
