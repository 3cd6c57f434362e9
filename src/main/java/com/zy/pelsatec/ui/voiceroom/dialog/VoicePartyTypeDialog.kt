/*
 * Bottom sheet for choosing a room's visibility: 0 means anyone and 1 means family only. The
 * caller sets type before showing the sheet and must assign listener, because dismiss calls it.
 * Each row click stores its value, moves the selected icon and dismisses, so the listener receives
 * the final type.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogVoiceRoomTypeBinding

class VoicePartyTypeDialog(context: Context) : BottomPopupView(context) {
    lateinit var binding: DialogVoiceRoomTypeBinding

    var type = 0
    /**
     * This is lateinit, so a dismiss before it is assigned throws.
     */
    lateinit var listener: (Int) -> Unit

    override fun dismiss() {
        // Runs on every dismiss, not only after a row click, so closing without a choice reports
        // the unchanged type.
        listener.invoke(type)
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogVoiceRoomTypeBinding.bind(popupImplView)

        // Any type other than 0 marks the family-only row as selected.
        if (type == 0) {
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
        } else {
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
        }

        binding.anyLayout.setOnClickListener {
            type = 0
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
            dismiss()
        }

        binding.onlyFamilyLayout.setOnClickListener {
            type = 1
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_room_type
    }
}
