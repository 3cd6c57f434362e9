/*
 * Builds the anchor badge span for any message whose anchorValue is non-null. A fixed drawable
 * inside a LinearLayout with 1.1dp top padding is drawn to a bitmap through the strategy's
 * convertViewToBitmap and wrapped in a CenterImageSpan. The span is stored in the shared
 * ImageSpanCacheInstance under type 0, which is checked first, so later anchor messages reuse it.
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

class LiveMessageImageSpanAnchorLevelStrategy : LiveMessageImageSpanStrategy {
    override fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan? {
        if (model.anchorValue != null) {
            ImageSpanCacheInstance.getInstance().getTypeSpan(0)?.let {
                return it
            }
            val imageView = ImageView(tagTextView.context)
            imageView.setImageResource(R.drawable.live_anchor)
            val linearLayout = LinearLayout(tagTextView.context)
            linearLayout.setPadding(0, ConvertUtils.dp2px(1.1f), 0, 0)
            (tagTextView.parent as? ViewGroup)?.removeView(tagTextView)
            linearLayout.addView(imageView)
            val bitmap = convertViewToBitmap(linearLayout)
            // When no bitmap comes back, nothing is cached, so the next call builds again.
            if (bitmap != null) {
                return CenterImageSpan(tagTextView.context, bitmap).apply {
                    ImageSpanCacheInstance.getInstance().putTypeSpan(0, this)
                }
            }
        }
        return null
    }
}
