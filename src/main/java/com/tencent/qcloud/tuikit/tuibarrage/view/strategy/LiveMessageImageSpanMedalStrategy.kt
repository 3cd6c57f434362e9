/*
 * Builds the fans-medal span. tagTextView must be a DrawableTextView; it is styled with a medal
 * icon, the fan level as left text and fansName as the main text, then drawn to a 14dp-high bitmap
 * wrapped in a QCenterAlignImageSpan. The bitmap width is stored in the width field by imageSpan
 * and then read by convertViewToBitmap, so the two must run in that order on one instance. Spans
 * are cached by level, status and name.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ImageSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.dq.livemessage.ImageSpanCacheInstance
import com.tencent.qcloud.tuikit.tuibarrage.R
import com.tencent.qcloud.tuikit.tuibarrage.model.FansStyleJson
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.view.message.QCenterAlignImageSpan
import com.tencent.qcloud.tuikit.tuibarrage.widget.DrawableTextView

class LiveMessageImageSpanMedalStrategy : LiveMessageImageSpanStrategy {

    /**
     * This is the bitmap and layout width in pixels used by convertViewToBitmap; 56 applies only
     * until imageSpan first sets it.
     */
    var width = 56f

    /**
     * Levels 1 to 11 give medal_1 when fanStatus is 1 and medal_3 otherwise; other levels give
     * medal_2 or medal_4 by the same rule. Any value that fails to parse, such as the string
     * "null" from a null field, gives medal_3. For example, level "20" with status "0" gives
     * medal_4.
     */
    private fun medalDrawable(level: String?, fanStatus: String?): Int {
        try {
            val value = level?.toInt()
            val map = IntRange(1, 11)
            if (value != null && map.contains(value)) {
                if (fanStatus?.toInt() == 1) {
                    return R.drawable.live_fans_medal_1
                }
                return R.drawable.live_fans_medal_3

            } else {
                if (fanStatus?.toInt() == 1) {
                    return R.drawable.live_fans_medal_2
                }
                return R.drawable.live_fans_medal_4

            }
        } catch (e: Exception) {
            return R.drawable.live_fans_medal_3
        }
    }


    override fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan? {
        val fansStatus = model.fansStatus
        // Status 0 means no medal. A null status goes on, and a non-numeric status throws from
        // toInt().
        if (fansStatus != null && fansStatus.toInt() == 0) return null

        model.fansName?.let { modeName ->
            ImageSpanCacheInstance.getInstance().getMedalSpan("${model.fansLevel}_${model.fansStatus}", modeName)?.let {
                return it
            }
            val view = (tagTextView as DrawableTextView)
            val fansStyle = model.fansStyle?.let { GsonUtils.fromJson(it, FansStyleJson::class.java) }
            // An icon already on the view is kept; a new one is chosen only when the view has
            // none.
            if (view.getLeftDrawable() == null) {
                val medalDrawable = medalDrawable(
                    "${model.fansLevel}",
                    "${model.fansStatus}"
                )
                view.setLeftDrawable(tagTextView.context.getDrawable(medalDrawable))
            }
            view.setLeftText("${model.fansLevel}")
            view.leftTextColor = ContextCompat.getColor(tagTextView.context, android.R.color.white)
            view.leftTextSize = 9f
            view.text = modeName
            view.textColor = ContextCompat.getColor(tagTextView.context, android.R.color.white)
            view.radius = 30f
            view.textSize = 10f
            if (fansStyle != null) {
                view.setBackgroundColor(
                    Color.parseColor(fansStyle.medalStartColor),
                    Color.parseColor(fansStyle.medalEndColor)
                )
            }
            view.setOnVisibilityChangeListener { (tagTextView as DrawableTextView).refreshUI() }
            val paint = Paint().apply {
                textSize = ConvertUtils.dp2px(10f).toFloat()
            }

            val measureText = paint.measureText(modeName)
            // The width is the text width plus a fixed 25dp; for example, a name measuring 40px at
            // density 2 gives 40 + 50 = 90px.
            width = measureText + ConvertUtils.dp2px(25f)
            Log.d("DrawableTextView", "imageSpan: width=$width,textWidth=$measureText,text=$modeName")
            val bitmap = convertViewToBitmap(tagTextView)
            if (bitmap != null) {
                return QCenterAlignImageSpan(view.context, bitmap)
                    .apply {
                        ImageSpanCacheInstance.getInstance().putMedalSpan("${model.fansLevel}_${model.fansStatus}", modeName, this)
                    }
            }
        }
        return null
    }

    override fun tagHeightPx(): Int {
        return ConvertUtils.dp2px(14f)
    }

    /**
     * The view is measured with unbounded width and an exact 14dp height, since tagHeightPx here
     * is nonzero. It is then laid out and drawn at width by 14dp into a new ARGB_8888 bitmap, so
     * anything wider than width is cut off.
     */
    override fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            if (tagHeightPx() == 0) {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            } else {
                View.MeasureSpec.makeMeasureSpec(tagHeightPx(), View.MeasureSpec.EXACTLY)
            }
        )

        view.layout(0, 0, width.toInt(), ConvertUtils.dp2px(14f))
        val bitmap = Bitmap.createBitmap(
            width.toInt(), ConvertUtils.dp2px(14f), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
