package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel

/** One badge of a message row: the span it puts before the text, or null when the row has none. */
interface LiveMessageImageSpanStrategy {
    fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan?

    /** Appends [span] (when there is one) and a space to [builder]; returns the number of images added. */
    fun spanAppend(span: ImageSpan?, imageCount: Int, builder: SpannableStringBuilder): Int {
        if (span == null) return 0
        val start = builder.length
        builder.append("\u0020 ")
        builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return 1
    }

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
