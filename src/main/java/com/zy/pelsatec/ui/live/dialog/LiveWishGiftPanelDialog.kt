/*
 * Presents LiveWishGiftFragment inside a bottom sheet with a transparent background and no dimming
 * behind it. When the fragment reports a gift to send, the dialog forwards the gift, its position
 * and the caller-set count to listener, then closes itself. The back icon closes the sheet as
 * well.
 */
package com.zy.pelsatec.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLiveWishGiftPanelBinding
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.ui.live.fragment.LiveWishGiftFragment

class LiveWishGiftPanelDialog : BottomSheetDialogFragment() {
    lateinit var binding: DialogLiveWishGiftPanelBinding

    private var giftFragment: LiveWishGiftFragment? = null


    var listener: GiftSendListener? = null
    /**
     * Not changed here; it is passed unchanged to GiftSendListener.send, so the caller sets it
     * before a gift is picked.
     */
    var count = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置自定义蒙层透明度
        dialog.window?.setDimAmount(0f) // 0.0f表示完全透明
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View? {
        binding = DialogLiveWishGiftPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 设置背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 初始化礼物fragment
        giftFragment = LiveWishGiftFragment.newInstance()?.apply {
            setGiftPanelListener(object : LiveWishGiftFragment.GiftPanelListener {
                override fun sendGift(
                    gift: GiftListBean?,
                    position: Int
                ) {
                    listener?.let {
                        it.send(gift, position,count)
                    }
                    // The sheet closes after each send, whether or not a listener is set.
                    dismissPanel()
                }

                // The fragment's own dismiss request is ignored; only a send or the back icon
                // closes the sheet.
                override fun dismiss() {
                }
            })
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of not restoring it later.
            this@LiveWishGiftPanelDialog.childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, this)
                .commitAllowingStateLoss()
        }

        // 设置关闭按钮
        binding.ivBack.setOnClickListener { dismiss() }
    }

    private fun dismissPanel() {
        // 关闭面板
        dismiss()
    }
    interface GiftSendListener{
        fun send(gift: GiftListBean?, position: Int,count: Int)
    }

}
