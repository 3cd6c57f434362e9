// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: an
// ImageView that plays an SVGADrawable. Playback timing, loops, fill mode and the callback are real;
// the frames themselves are drawn by SVGADrawable, which in the stand-in renders nothing.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    /** What is shown after the last loop: the first frame, the last frame, or nothing. */
    enum class FillMode { Backward, Forward, Clear }

    /** Number of loops to play; 0 or less plays until stopped. */
    var loops = 0

    var fillMode = FillMode.Forward

    var callback: SVGACallback? = null

    private var animator: ValueAnimator? = null

    /**
     * True while a movie plays. A drawable set by an image loader that is itself Animatable counts
     * as well.
     */
    val isAnimating: Boolean
        get() {
            if (animator != null) return true
            val current = drawable
            return current !is SVGADrawable && current is Animatable && current.isRunning
        }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setVideoItem(videoItem, SVGADynamicEntity())
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        stopAnimation(false)
        if (videoItem == null) {
            setImageDrawable(null)
        } else {
            setImageDrawable(SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity()))
        }
    }

    /** Plays the current SVGADrawable from its first frame. */
    fun startAnimation() {
        val current = drawable
        if (current !is SVGADrawable) {
            (current as? Animatable)?.start()
            return
        }
        stopAnimation(false)
        val entity = current.videoItem
        val frames = entity.frames.coerceAtLeast(1)
        val fps = entity.FPS.coerceAtLeast(1)
        current.cleared = false
        current.currentFrame = 0
        val anim = ValueAnimator.ofInt(0, frames - 1)
        anim.interpolator = LinearInterpolator()
        anim.duration = frames * 1000L / fps
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            current.currentFrame = frame
            callback?.onStep(frame, (frame + 1).toDouble() / frames)
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                animator = null
                when (fillMode) {
                    FillMode.Backward -> current.currentFrame = 0
                    FillMode.Forward -> current.currentFrame = frames - 1
                    FillMode.Clear -> current.cleared = true
                }
                callback?.onFinished()
            }
        })
        animator = anim
        anim.start()
    }

    fun stopAnimation() {
        stopAnimation(false)
    }

    /** Stops playback; with [clear] the view shows nothing afterwards. */
    fun stopAnimation(clear: Boolean) {
        animator?.let {
            animator = null
            it.cancel()
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        val current = drawable
        if (current is SVGADrawable) {
            if (clear) current.cleared = true
        } else {
            (current as? Animatable)?.stop()
        }
    }

    /** Stops playback and lets go of the movie. */
    fun clear() {
        stopAnimation(true)
        if (drawable is SVGADrawable) {
            setImageDrawable(null)
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation(false)
        super.onDetachedFromWindow()
    }
}
