/*
 * Shows a bubble popup with a 200 by 200 GIF preview of one emoji, plus move and delete actions.
 * emoji must be set before the popup is created, because onCreate returns early without it and
 * leaves the bubble unstyled and both buttons unwired. Each action dismisses the popup first and
 * then passes the current emoji to its listener.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.zy.gamlib.base.ktx.singleClick

class EmoticonBubbleAttachPopup(context: Context) : BubbleAttachPopupView(context) {

    /**
     * lateinit, so reading it unset throws; onCreate checks isInitialized before use.
     */
    lateinit var emoji: Emoji
    var moveListener: ((Emoji) -> Unit)? = null
    var deleteListener: ((Emoji) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_emoticon_preview
    }

    /**
     * The click lambdas read this property when tapped, so calling this also changes which emoji
     * move and delete report.
     */
    fun updateEmoji(emoji: Emoji) {
        this@EmoticonBubbleAttachPopup.emoji = emoji
        val ivImage = findViewById<AppCompatImageView>(R.id.ivEmoticon)
        GlideEngine.loadGif(context, 200, 200, ivImage, emoji.imageUrl.toString() ?: "")
    }

    override fun onCreate() {
        super.onCreate()
        // Without an emoji there is nothing to preview or act on, so setup stops here.
        if (!this::emoji.isInitialized) {
            return
        }
        setBubbleBgColor(Color.WHITE)
        setBubbleShadowSize(XPopupUtils.dp2px(context, 6f))
        setBubbleShadowColor(Color.parseColor("#ededed"))
        setArrowWidth(XPopupUtils.dp2px(context, 12f))
        setArrowHeight(XPopupUtils.dp2px(context, 7f))
        setArrowRadius(XPopupUtils.dp2px(context, 2f))
        val ivImage = findViewById<AppCompatImageView>(R.id.ivEmoticon)
        GlideEngine.loadGif(context, 200, 200, ivImage, emoji.imageUrl.toString() ?: "")
        val move = findViewById<View>(R.id.move)
        // singleClick wraps the handler.
        move.singleClick {
            dismiss()
            moveListener?.invoke(emoji)
        }
        val delete = findViewById<View>(R.id.delete)
        delete.singleClick {
            dismiss()
            deleteListener?.invoke(emoji)
        }
    }
}
