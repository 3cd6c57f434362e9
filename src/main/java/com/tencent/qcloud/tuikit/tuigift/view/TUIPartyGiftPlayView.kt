package com.tencent.qcloud.tuikit.tuigift.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener

/**
 * The gift layer of party room roomId: shows a sent gift's picture for a moment. The app's own copy
 * of the gift kit is not in the sources; this holds what the room views call.
 */
class TUIPartyGiftPlayView(context: Context, val roomId: String) : FrameLayout(context) {

    private val giftImage = ImageView(context)
    private val handler = Handler(Looper.getMainLooper())
    private var comboListener: OnComboClickListener? = null
    private var comboModel: TUIGiftModel? = null
    private var downloadListener: ((TUIGiftModel, String) -> Unit)? = null

    init {
        giftImage.visibility = View.GONE
        addView(giftImage, LayoutParams(240, 240, android.view.Gravity.CENTER))
    }

    fun setOnComboClickListener(listener: OnComboClickListener?) {
        comboListener = listener
    }

    /** Shows the gift's effect picture for two seconds. */
    fun playAnimation(model: TUIGiftModel?) {
        showPicture(model?.effectImgUrl)
    }

    private fun showPicture(url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(this).load(url).into(giftImage)
        giftImage.visibility = View.VISIBLE
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ giftImage.visibility = View.GONE }, 2000)
    }

    /** A gift whose effect file is downloaded: played as playAnimation does; the download listener is told. */
    fun addVideo(model: TUIGiftModel) {
        playAnimation(model)
        downloadListener?.invoke(model, model.giftName ?: "")
    }

    fun setOnLiveGiftDownloadListener(listener: ((TUIGiftModel, String) -> Unit)?) {
        downloadListener = listener
    }

    /** A gift being sent by the user: played at once, before the server answers. */
    fun updateModel(model: TUIGiftModel, sameReceivers: Boolean, isCombo: Boolean) {
        playAnimation(model)
    }

    /** A sent gift that allows a combo: it becomes the running combo, which removeComboLoop ends. */
    fun showComboClickView(model: TUIGiftModel, sameReceivers: Boolean, isCombo: Boolean) {
        comboModel = model
    }

    /** A user's ride entering the room: its picture url is shown as a gift's is. */
    fun showUserRidesVap(
        userName: String?, rideName: String?, url: String?, userId: String?, md5: String?,
        nobleLevel: Int, avatar: String?, hideMyself: Boolean
    ) {
        showPicture(url)
    }

    /** Ends a running combo: the listener is told it finished. */
    fun removeComboLoop() {
        val model = comboModel ?: return
        comboModel = null
        comboListener?.onComboFinish(model)
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        comboModel = null
    }
}
