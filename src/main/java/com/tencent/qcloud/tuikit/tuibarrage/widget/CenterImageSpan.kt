/*
 * Draws an image span centred on the text's vertical middle rather than sitting on the baseline.
 */
package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image span drawn centred on the text line instead of on its baseline. */
class CenterImageSpan : ImageSpan {
    constructor(context: Context, bitmap: Bitmap?) : super(context, bitmap)

    constructor(drawable: Drawable?) : super(drawable)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // ascent is negative, so y + (descent + ascent) / 2 is the text's centre. For example, y
        // 40, ascent -30 and descent 8 give 29, and a 20px image then starts 10 higher, at 19.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
