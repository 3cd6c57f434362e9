/*
 * Builds a gift thumbnail span for messages that have a giftThumbUrl. A GiftLiveMsgView is given
 * the URL, drawn to a bitmap through the strategy's convertViewToBitmap, and wrapped in a
 * CenterImageSpan. The cache is looked up by URL before any view work, and the built span is
 * returned to the caller. The result is null when there is no URL or no bitmap.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view.strategy

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dq.livemessage.ImageSpanCacheInstance
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.widget.CenterImageSpan
import com.tencent.qcloud.tuikit.tuibarrage.widget.GiftLiveMsgView

class LiveMessageImageSpanGiftStrategy : LiveMessageImageSpanStrategy {

    private fun downloadDrawableFromUrl(imageUrl: String): Drawable? {
        return try {
            val future = Glide.with(Utils.getApp()).asDrawable().load(imageUrl).submit()
            //阻塞等待加载出的Drawable
            future.get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun imageSpan(model: LiveMessageDataModel, tagTextView: View): ImageSpan? {
        val giftThumbUrl = model.giftThumbUrl
        if (giftThumbUrl != null) {
            // The lookup is keyed on the exact URL string, and a hit skips all view and bitmap
            // work.
            ImageSpanCacheInstance.getInstance().getKeySpan(giftThumbUrl)?.let {
                return it
            }
            val giftMsgView = GiftLiveMsgView(tagTextView.context)
            giftMsgView.setUrl(giftThumbUrl)
            val bitmap = convertViewToBitmap(giftMsgView)
            if (bitmap != null) {
                return CenterImageSpan(tagTextView.context, bitmap)
            }
        }
        return null
    }
}
