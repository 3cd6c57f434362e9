// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: the
// drawable that shows one frame of a movie. The stand-in renders no movie frames (the SVGA frame
// renderer is not part of it): it keeps the frame position and the movie's size, and draws nothing.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable @JvmOverloads constructor(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: SVGADynamicEntity = SVGADynamicEntity(),
) : Drawable() {

    /** When true nothing is shown, as after a stop that clears the view. */
    var cleared = false
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }

    /** Frame shown, from 0 to videoItem.frames - 1. */
    var currentFrame = 0
        set(value) {
            if (field == value) return
            field = value
            invalidateSelf()
        }

    private var alphaValue = 255

    override fun draw(canvas: Canvas) {
        if (cleared) return
        // No frame renderer in the stand-in: the frame is left blank.
    }

    override fun getIntrinsicWidth(): Int = videoItem.videoWidth.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoHeight.toInt()

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
    }

    override fun getAlpha(): Int = alphaValue

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
