/*
 * Draws a gradient band that slides left to right across the view in a loop.
 * startLightingAnimation sets the paint's shader and drives offset from a ValueAnimator, with each
 * update triggering a redraw. onDraw paints the band at offset. stopAnimation ends the loop and
 * clears the shader, and onDraw takes a null shader as the signal to draw nothing.
 */
package com.tencent.qcloud.tuicore.effect

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A band of light sweeping again and again over a banner's text (the entrance and danmu effects). */
class ShimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    private var offset = 0f

    /** Sweeps the light over layoutWidth px, once per duration ms, until stopAnimation. */
    fun startLightingAnimation(layoutWidth: Int, duration: Long) {
        // Cancels any running sweep first, so only one animator ever updates offset.
        stopAnimation()
        val band = layoutWidth / 4f
        paint.shader = LinearGradient(0f, 0f, band, 0f,
            intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        // Runs from -band to layoutWidth so the band starts fully off the left edge. With
        // layoutWidth 400, band is 100 and offset goes from -100 to 400.
        animator = ValueAnimator.ofFloat(-band, layoutWidth.toFloat()).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        paint.shader = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (paint.shader == null) return
        canvas.save()
        canvas.translate(offset, 0f)
        canvas.drawRect(0f, 0f, width / 4f, height.toFloat(), paint)
        canvas.restore()
    }
}
