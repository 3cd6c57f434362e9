package com.dallenix.glide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * The drawable Glide delivers for an SVGA request: plays the decoded movie of [resource] in any
 * ImageView. Frames are drawn by the player's SVGADrawable; this class drives the frame position.
 * A resource without a movie draws nothing and never starts.
 */
class SVGAAnimationDrawable(val resource: SVGAResource) : Drawable(), Animatable {

    /** Number of loops to play; 0 or less plays until stopped. */
    var loops = 0

    /** Frame each loop starts from. */
    var startFrame = 0

    var callback: SVGACallback? = null

    /** When true, stopping leaves nothing shown instead of the current frame. */
    var clearsAfterStop = true

    /** Replacement texts and images for the movie's layers; set before playback starts. */
    var dynamicEntity: SVGADynamicEntity? = null
        set(value) {
            field = value
            frameDrawable = null
        }

    private var frameDrawable: SVGADrawable? = null

    private var animator: ValueAnimator? = null

    private var alphaValue = 255

    private fun frame(): SVGADrawable? {
        val videoItem = resource.videoItem ?: return null
        return frameDrawable ?: SVGADrawable(videoItem, dynamicEntity ?: SVGADynamicEntity()).also {
            frameDrawable = it
        }
    }

    override fun start() {
        if (animator != null) return
        val frame = frame() ?: return
        val frames = frame.videoItem.frames.coerceAtLeast(1)
        val fps = frame.videoItem.FPS.coerceAtLeast(1)
        val first = startFrame.coerceIn(0, frames - 1)
        frame.cleared = false
        frame.currentFrame = first
        val anim = ValueAnimator.ofInt(first, frames - 1)
        anim.interpolator = LinearInterpolator()
        anim.duration = (frames - first) * 1000L / fps
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val current = it.animatedValue as Int
            frame.currentFrame = current
            invalidateSelf()
            callback?.onStep(current, (current + 1).toDouble() / frames)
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
                callback?.onFinished()
            }
        })
        animator = anim
        anim.start()
    }

    override fun stop() {
        animator?.let {
            animator = null
            it.cancel()
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        if (clearsAfterStop) {
            frameDrawable?.cleared = true
            invalidateSelf()
        }
    }

    override fun isRunning(): Boolean = animator != null

    override fun draw(canvas: Canvas) {
        val frame = frame() ?: return
        frame.bounds = bounds
        frame.alpha = alphaValue
        frame.draw(canvas)
    }

    override fun getIntrinsicWidth(): Int = resource.videoItem?.videoWidth?.toInt() ?: -1

    override fun getIntrinsicHeight(): Int = resource.videoItem?.videoHeight?.toInt() ?: -1

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = alphaValue

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
