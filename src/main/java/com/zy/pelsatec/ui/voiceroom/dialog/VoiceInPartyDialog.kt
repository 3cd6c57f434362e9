/*
 * Shows a bottom popup with one voice party's avatar, title, on-mic avatars and hot value, plus an
 * enter button that routes to that party's room by id and closes the popup. voicePartyList must be
 * set before the popup is created, because onCreate binds the view and fills it once from that
 * field.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import com.pelsatec.base.setOnSingleClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogVoiceInPartyBinding
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyList
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.setVisibleOrGone
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 进入房间弹窗
 */
class VoiceInPartyDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogVoiceInPartyBinding
    var voicePartyList: VoicePartyList? = null

    /**
     * Requires onCreate to have run, since binding is lateinit. With more than 5 on-mic users the
     * count label shows and 4 avatars are drawn, so 7 users show 4 avatars and "7". Otherwise up
     * to 5 avatars show and the label is hidden.
     */
    fun bindPartyData(partyList: VoicePartyList) {
        GlideKtxUtils.loadRoundedView(binding.ivHead, partyList.partyAvatar, binding.ivHead, 8)
        binding.tvName.text = partyList.partyTitle
        //在麦数量
        val micUsers = partyList.micUsers
        if (micUsers != null) {
            binding.imgListView.setItemWidth(AutoSizeUtils.dp2px(context, 22f))
            binding.imgListView.setSpacing(AutoSizeUtils.dp2px(context, 5.5f))
            val icons = ArrayList<String>()
            micUsers.forEach { icons.add(it.headImgUrl) }
            if (micUsers.size > 5) {
                binding.tvHoldMicNumber.setVisibleOrGone(true)
                binding.tvHoldMicNumber.text = micUsers.size.toString()
                binding.imgListView.setMaxItem(4)
            } else {
                binding.imgListView.setMaxItem(5)
                binding.tvHoldMicNumber.setVisibleOrGone(false)
            }
            binding.imgListView.setData(icons)
        }
        // The "+" text covers a null or empty list; for an empty list the label was already hidden
        // just above.
        if (partyList.micUsers.isNullOrEmpty()) {
            binding.tvHoldMicNumber.text = "+"
        }
        binding.tvHotValue.text = partyList.partyValue.toString()
    }

    override fun onCreate() {
        super.onCreate()
        // A popup dismissed before creation binds nothing and sets no click handler.
        if (isDismiss) {
            return
        }
        binding = DialogVoiceInPartyBinding.bind(getPopupImplView())
        voicePartyList?.let {
            bindPartyData(it)
        }
        // The room id is read at tap time, and the popup closes even when no party was set.
        binding.btnEnter.setOnSingleClickListener {
            //进入房间
            voicePartyList?.let {
                Router.routeToTalkLiveRoom(it.id)
            }
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_in_party
    }
}
