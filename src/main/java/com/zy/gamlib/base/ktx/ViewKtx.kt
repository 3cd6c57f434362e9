/*
 * View extensions for image cleanup, layout sizing, animated resizing, ViewPager2 setup,
 * visibility and click listeners. Each animate function creates a ValueAnimator, posts the real
 * start to the view's queue and returns that animator at once. The posted code reads the view's
 * current size and, on every frame, writes the interpolated value through setHeight, setWidth or
 * setSize, which copy it into layoutParams. The size setters build MATCH_PARENT by WRAP_CONTENT
 * params when the view has none.
 */
package com.zy.gamlib.base.ktx

import android.animation.Animator
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dallenix.glide.SVGAAnimationDrawable
import kotlin.jvm.internal.Ref
import click.DebouncedClickListener

/**
 * 扩展View
 * 设置ImageView 的drawable 为null
 */
fun ImageView?.recycleImageView() {
    // Clears the drawable first, then hides the view with INVISIBLE, so it keeps its layout space.
    if (this == null) return
    clearImage()
    setInvisible()
}

fun ImageView?.clearImage() {
    if (this == null) return
    val drawable = drawable
    // An SVGAAnimationDrawable is stopped explicitly before it is detached; other drawables are
    // simply dropped.
    if (drawable is SVGAAnimationDrawable) {
        drawable.stop()
    }
    setImageDrawable(null) //释放 Bitmap
}

// 设置宽度
fun View.setWidth(width: Int): View {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Only the width changes; newly created params keep a WRAP_CONTENT height.
    params.width = width
    // Reassigning layoutParams makes the view request a new layout; mutating the object alone
    // would not.
    layoutParams = params
    return this
}

// 设置宽度和高度
fun View.setSize(width: Int, height: Int): View {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.width = width
    params.height = height
    layoutParams = params
    return this
}

/**
 * 设置高度
 * @param height 目标高度
 * @param duration 动画的持续时间
 * @param listener 动画执行状态的接口
 * @param callback 动画大小变化的回调
 * ValueAnimator动画可在任何的View上运行
 * ValueAnimator.setInterpolator(Interpolator interpolator) 设置插值器
 */
fun View.animateHeight(
    height: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    callback: ((Float) -> Unit)? = null
): ValueAnimator? {
    // The placeholder is created now, so the caller receives the same instance that the posted
    // code later configures and starts.
    val animatorRef = Ref.ObjectRef<ValueAnimator?>()
    animatorRef.element = ValueAnimator()
    // Because of the post, the start height is read when the message runs, not at call time. Until
    // then the returned animator has no values and is not running.
    this.post {
        startHeightAnimation(animatorRef, this, height, listener, duration, callback)
    }
    return animatorRef.element
}

private fun startHeightAnimation(
    animatorRef: Ref.ObjectRef<ValueAnimator?>,
    view: View,
    height: Int,
    listener: Animator.AnimatorListener?,
    duration: Long,
    callback: ((Float) -> Unit)?
) {
    // Example: a current height of 100, a target of 300 and the 400 ms default produce frames from
    // 100 to 300, each applied with setHeight.
    val start = view.height
    // The ?: fallback runs only if the element is null; normally the placeholder from
    // animateHeight is reused.
    val animator = animatorRef.element ?: ValueAnimator()
    animator.setIntValues(start, height)
    fun onHeightUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        view.setHeight(value) // 这个就是 动画变化中的值
        callback?.invoke(animator.animatedFraction) // 这个是返回0～1的变化大小
    }
    // A fresh animator is created on every animateHeight call, so listeners do not pile up across
    // calls.
    animator.addUpdateListener {
        onHeightUpdate(it)
    }
    listener?.let {
        animator.addListener(listener)
    }
    animator.duration = duration
    animator.start()
    animatorRef.element = animator
}

fun View.animateWidth(
    width: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    callback: ((Float) -> Unit)? = null  // 动画宽度变化的回调
): ValueAnimator? {
    // Uses the same deferred-start scheme as animateHeight, driving the width through setWidth
    // instead.
    val animatorRef = Ref.ObjectRef<ValueAnimator?>()
    animatorRef.element = ValueAnimator()
    this.post {
        startWidthAnimation(animatorRef, this, width, listener, duration, callback)
    }
    return animatorRef.element
}

private fun startWidthAnimation(
    animatorRef: Ref.ObjectRef<ValueAnimator?>,
    view: View,
    width: Int,
    listener: Animator.AnimatorListener?,
    duration: Long,
    callback: ((Float) -> Unit)?
) {
    val start = view.width
    val animator = animatorRef.element ?: ValueAnimator()
    animator.setIntValues(start, width)
    fun onWidthUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        view.setWidth(value)
        callback?.invoke(animator.animatedFraction) // 这个是返回0～1的变化大小
    }
    animator.addUpdateListener {
        onWidthUpdate(it)
    }
    listener?.let {
        animator.addListener(listener)
    }
    animator.duration = duration
    animator.start()
    animatorRef.element = animator
}

/**
 * 估值器 IntEvaluator（整型估值器）、 FloatEvaluator（浮点型估值器）、
 * ArgbEvaluator（argb int 型估值器）和TypeEvaluator（自定义估值器类型）
 * 估值器 可以自定义的
 * 设置宽度和高度
 */
fun View.animateWidthAndHeight(
    width: Int,
    height: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    callback: ((Float) -> Unit)? = null
): ValueAnimator? {
    val animatorRef = Ref.ObjectRef<ValueAnimator?>()
    animatorRef.element = ValueAnimator()
    this.post {
        startSizeAnimation(this, animatorRef, width, listener, duration, height, callback)
    }
    return animatorRef.element
}

private fun startSizeAnimation(
    view: View,
    animatorRef: Ref.ObjectRef<ValueAnimator?>,
    width: Int,
    listener: Animator.AnimatorListener?,
    duration: Long,
    height: Int,
    callback: ((Float) -> Unit)?
) {
    // Both start sizes are read when the posted code runs, so they reflect the view's size at that
    // moment.
    val startHeight = view.height
    // The animator's int values drive only the width. The height is interpolated separately from
    // the same fraction, e.g. fraction 0.5 with start 100 and target 200 gives 150.
    val heightEvaluator = IntEvaluator()
    val animator = animatorRef.element ?: ValueAnimator()
    animator.setIntValues(view.width, width)
    fun onSizeUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val heightValue =
            heightEvaluator.evaluate(animator.animatedFraction, startHeight, height)
        view.setSize(value, heightValue)
        callback?.invoke(animator.animatedFraction) // 这个是返回0～1的变化大小
    }
    animator.addUpdateListener {
        onSizeUpdate(it)
    }
    listener?.let {
        animator.addListener(listener)
    }
    animator.duration = duration
    animator.start()
    animatorRef.element = animator
}


fun ViewPager2.setFragments(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>
): ViewPager2 {
    // Keeping every page offscreen means no page is destroyed while swiping. An empty list keeps
    // the default limit, since ViewPager2 rejects 0 with IllegalArgumentException.
    offscreenPageLimit =
        if (fragments.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else fragments.size
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        // createFragment returns the list's own instances by index rather than building new ones,
        // and the item count follows the list size.
        override fun createFragment(position: Int): Fragment = fragments[position]
        override fun getItemCount(): Int = fragments.size
    }
    return this
}

fun ViewPager2.disableOverScroll() {
    // ViewPager2 keeps its pages in a RecyclerView at child index 0; the type check leaves any
    // other child untouched.
    val child = getChildAt(0)
    if (child is RecyclerView) {
        child.isNestedScrollingEnabled = false
        child.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }
}

/**
 * Unlike Context.dpToPx, this truncates without adding 0.5f and uses system metrics, so 10 at
 * density 2.75 gives 27, not 28.
 */
fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * 获取View 的id, 如果是-1 ,手动生成
 */
fun View.getOrGenerateViewId(): Int {
    // The generated id is returned but not set on the view, so each call on a view without an id
    // returns a different value.
    return if (id == View.NO_ID) {
        View.generateViewId()
    } else {
        id
    }
}

/**
 * 设置高度
 */
fun View.setHeight(height: Int): View {
    // Follows the same default-params rule as setWidth, replacing only the height.
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.height = height
    layoutParams = params
    return this
}

/**
 * 为 View 设置防抖点击监听器
 *
 * @param intervalMillis 点击防抖的时间间隔，默认 500ms
 * @param listener 安全点击回调
 */
fun View.setThrottledClickListener(intervalMillis: Int = 500, listener: (View) -> Unit) {
    // Replaces any click listener already set on the view.
    setOnClickListener(DebouncedClickListener(intervalMillis,listener))
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    // False uses GONE, which frees the view's layout space, rather than INVISIBLE.
    if(isVisible){
        show()
    }else{
        setGone()
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}
/**
 * Behaves the same as setVisibleOrGone.
 */
fun View.toggleVisibility(isVisible: Boolean) {
    if (isVisible) {
        show()
    } else {
        setGone()
    }
}

/** Runs action on each click of the view. */
fun View.setClickAction(action: (View) -> Unit) {
    // Replaces any earlier click listener and passes the clicked view through to action.
    setOnClickListener { action(it) }
}

/** Same as [setGone]. */
fun View.gone() {
    this.visibility = View.GONE
}
