package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Makes a stretchable (nine-patch) drawable from a plain image file: the part between the start
 * and end points stretches, and the padding is given as fractions of the image's size.
 */
class NinePatchBuilder {
    /** A point of the image as fractions of its width and height. */
    class Ratio(val x: Float, val y: Float)

    private var resources: Resources? = null
    private var file: File? = null
    private var start = Ratio(0.5f, 0.5f)
    private var end = Ratio(0.5f, 0.5f)
    private val padding = FloatArray(4)

    fun load(resources: Resources, file: File?): NinePatchBuilder = apply {
        this.resources = resources
        this.file = file
    }

    fun setStartRatio(ratio: Ratio): NinePatchBuilder = apply { start = ratio }

    fun setEndRatio(ratio: Ratio): NinePatchBuilder = apply { end = ratio }

    fun setPadding(left: Float, top: Float, right: Float, bottom: Float): NinePatchBuilder = apply {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
    }

    /** The drawable, or null when the file is missing or no image. */
    fun build(): Drawable? {
        val bitmap = file?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) } ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val x0 = (w * start.x).toInt().coerceIn(0, w - 1)
        val y0 = (h * start.y).toInt().coerceIn(0, h - 1)
        val x1 = (w * end.x).toInt().coerceIn(x0 + 1, w)
        val y1 = (h * end.y).toInt().coerceIn(y0 + 1, h)
        val pad = Rect((w * padding[0]).toInt(), (h * padding[1]).toInt(), (w * padding[2]).toInt(), (h * padding[3]).toInt())
        // The serialized chunk: 3 x 3 regions, none of them a single colour.
        val chunk = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder()).apply {
            put(1); put(2); put(2); put(9)
            putInt(0); putInt(0)
            putInt(pad.left); putInt(pad.right); putInt(pad.top); putInt(pad.bottom)
            putInt(0)
            putInt(x0); putInt(x1); putInt(y0); putInt(y1)
            repeat(9) { putInt(NO_COLOR) }
        }.array()
        return NinePatchDrawable(resources, bitmap, chunk, pad, null)
    }

    private companion object {
        const val NO_COLOR = 0x00000001
    }
}
