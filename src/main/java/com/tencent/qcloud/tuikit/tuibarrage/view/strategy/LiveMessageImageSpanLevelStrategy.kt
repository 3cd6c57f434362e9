/*
 * Builds the rich-level badge for messages without an anchorValue. The badge is a pill-shaped
 * LinearLayout with a left-to-right gradient, holding a 13dp level icon and the level number in
 * tagTextView. The icon name and gradient colors come from LiveCoreConstants.richLevelJson, chosen
 * by the numeric richValue. The bitmap becomes a CenterImageSpan cached under the richValue
 * string. The caller's tagTextView is restyled, re-padded and moved into the new layout.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.JsonUtils
import com.dq.livemessage.ImageSpanCacheInstance
import com.tencent.qcloud.tuicore.model.LiveCoreConstants
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan
import com.tencent.qcloud.tuikit.tuibarrage.widget.NoTopPaddingTextView

class LiveMessageImageSpanLevelStrategy : LiveMessageImageSpanStrategy {
    override fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan? {
        // Only a null or empty anchorValue gets a level badge; a non-empty one returns null.
        if (model.anchorValue.isNullOrEmpty()) {
            val richValue = model.richValue
            if (richValue != null) {
                ImageSpanCacheInstance.getInstance().getKeySpan(richValue)?.let {
                    return it
                }
                val textView = (tagTextView as NoTopPaddingTextView).apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(
                        ContextCompat.getColor(
                            context, android.R.color.white
                        )
                    )
                }
                // richValue must parse as an Int, because toInt() throws NumberFormatException
                // otherwise, and the parsed level selects which entry of the JSON config is read.
                val levelConfig = JsonUtils.getJSONObject(
                    LiveCoreConstants.richLevelJson,
                    LiveCoreConstants.getTextConfig(richValue.toInt()),
                    null
                )
                // getIdentifier looks the drawable up by name in the app package and returns 0
                // when no resource has that name.
                val drawable = textView.context.resources.getIdentifier(
                    JsonUtils.getString(
                        levelConfig,
                        "drawable"
                    ), "drawable", textView.context.packageName
                )

                val shape = GradientDrawable()
                shape.gradientType = GradientDrawable.LINEAR_GRADIENT
                shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape.colors = intArrayOf(
                    Color.parseColor(JsonUtils.getString(levelConfig, "startColor")),
                    Color.parseColor(JsonUtils.getString(levelConfig, "endColor"))
                )
                shape.cornerRadius = 50f

                // Left padding depends on the level: level 5 gets 3dp, level 42 gets 0, and level
                // 100 gets 0 on the left and 3dp on the right.
                tagTextView.setPadding(
                    if (richValue.toInt() == 100) ConvertUtils.dp2px(0f) else if (richValue.toInt() > 9) ConvertUtils.dp2px(
                        0f
                    ) else ConvertUtils.dp2px(3f), 0, if (richValue.toInt() == 100) ConvertUtils.dp2px(3f) else 0, 0
                )
                (tagTextView as NoTopPaddingTextView).apply {
                    setIncludeFontPadding(false)
                    text = richValue
                }

                val imageView = ImageView(textView.context)
                imageView.setImageResource(drawable)
                val linearLayout = LinearLayout(textView.context)
                linearLayout.minimumWidth = ConvertUtils.dp2px(33f)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.gravity = Gravity.CENTER_VERTICAL

                // The layout has 3.5dp of left padding before the icon, cut to 0.5dp only for
                // level 100.
                linearLayout.setPadding(
                    if (richValue.toInt() == 100) ConvertUtils.dp2px(0.5f) else ConvertUtils.dp2px(
                        3.5f
                    ), 0, 0, 0
                )
                (textView.parent as? ViewGroup).run {
                    this?.removeView(tagTextView)
                    this?.removeView(imageView)
                }
                linearLayout.addView(imageView)
                linearLayout.addView(tagTextView)

                // This must run after addView, because the LinearLayout gives the ImageView its
                // default layout params when it is added, and layoutParams is non-null only from
                // then on.
                imageView.layoutParams.also {
                    it.width = ConvertUtils.dp2px(13f)
                    it.height = ConvertUtils.dp2px(13f)
                    imageView.layoutParams = it
                }
                linearLayout.background = shape
                val bitmap = convertViewToBitmap(linearLayout)
                if (bitmap != null) {
                    return CenterImageSpan(tagTextView.context, bitmap)
                        .apply { ImageSpanCacheInstance.getInstance().putKeySpan(richValue, this) }
                }
            }
            return null
        }
        return null
    }
}
