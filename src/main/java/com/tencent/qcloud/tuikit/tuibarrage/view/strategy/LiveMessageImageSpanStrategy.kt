package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.style.ImageSpan
import android.view.View
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel

/** One badge of a message row: the span it puts before the text, or null when the row has none. */
interface LiveMessageImageSpanStrategy {
    fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan?

    /** The badge's fixed height in px; 0 lets the view measure its own. */
    fun tagHeightPx(): Int = 0

    /** Draws [view], measured and laid out at its own size (height [tagHeightPx] when set), into a bitmap. */
    fun convertViewToBitmap(view: View): Bitmap? {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = if (tagHeightPx() == 0) unspecified else View.MeasureSpec.makeMeasureSpec(tagHeightPx(), View.MeasureSpec.EXACTLY)
        view.measure(unspecified, height)
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
