/*
 * Bottom-sheet dialog showing a GiftEvent's gift image, title, HTML discount text, price and an
 * avatar. Callers set giftEvent, block and avatar before it is shown; onCreate binds them and
 * dismisses itself when the gift is missing or binding throws.
 */
package com.zy.pelsatec.family

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.pelsatec.base.setOnSingleClickListener
import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogReciprocalGiftsBinding
import com.zy.pelsatec.utils.ImageLoader2
import com.zy.pelsatec.utils.PointReporter

class ReciprocalGiftsDialog(val activity: AppCompatActivity) : Dialog(
    activity,
    R.style.CommonAppBottomSheetDialogTheme
) {

    lateinit var binding: DialogReciprocalGiftsBinding
    /**
     * Runs on each single-click of the positive button; the handler does not dismiss the dialog
     * itself.
     */
    var block: (() -> Unit)? = null
    lateinit var giftEvent: GiftEvent
    var avatar = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isInitialized check avoids an UninitializedPropertyAccessException when no event was
        // assigned before showing.
        if (!::giftEvent.isInitialized || giftEvent.gift == null) {
            LogUtils.e("ReciprocalGiftsDialog", "giftEvent is not initialized or gift is null")
            dismiss()
            return
        }

        try {
            binding = DialogReciprocalGiftsBinding.inflate(layoutInflater)
            setContentView(binding.root)

            ImageLoader2.loadImage(context, binding.giftIv, giftEvent.gift.staticImgUrl)
            binding.tvGiftName.text = giftEvent.gift.title
            // Html.fromHtml renders the discount description's markup as styled text.
            binding.tvDesc.text = Html.fromHtml(giftEvent.discountDesc)
            binding.diamondText.text = giftEvent.srcPrice
            binding.positiveBtn.setOnSingleClickListener {
                block?.invoke()
            }

            ImageLoader2.loadImage(context, binding.avatar, avatar)

            PointReporter.logSimpleEvent("reciprocal_gift_alert_show")
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

}
