/*
 * Builds the guard badge span for any message whose guard is not 0, in the same way as the anchor
 * badge. A fixed drawable in a LinearLayout with 1.1dp top padding is drawn to a bitmap and
 * wrapped in a CenterImageSpan. The result is kept in ImageSpanCacheInstance under type 1 and
 * checked before building, so every guard message after the first reuses one span.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.ConvertUtils
import com.dq.livemessage.ImageSpanCacheInstance
import com.tencent.qcloud.tuikit.tuibarrage.R
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan

class LiveMessageImageSpanGuardStrategy : LiveMessageImageSpanStrategy {
    override fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan? {
        // Every nonzero guard value maps to the same badge, so the value only switches the badge
        // on.
        if (model.guard != 0) {
            ImageSpanCacheInstance.getInstance().getTypeSpan(1)?.let {
                return it
            }
            val imageView = ImageView(tagTextView.context)
            imageView.setImageResource(R.drawable.ic_live_guard)
            val linearLayout = LinearLayout(tagTextView.context)
            linearLayout.setPadding(0, ConvertUtils.dp2px(1.1f), 0, 0)
            (tagTextView.parent as? ViewGroup)?.removeView(tagTextView)
            linearLayout.addView(imageView)
            val bitmap = convertViewToBitmap(linearLayout)
            if (bitmap != null) {
                return CenterImageSpan(tagTextView.context, bitmap).apply {
                    ImageSpanCacheInstance.getInstance().putTypeSpan(1, this)
                }
            }
        }
        return null
    }
}
