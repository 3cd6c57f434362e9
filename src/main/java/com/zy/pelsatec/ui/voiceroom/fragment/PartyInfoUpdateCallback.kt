/*
 * Applies one party field after an update request succeeds. kind picks the field: "avatar" stores
 * value as partyAvatar, refreshes the info dialog's cover if that dialog exists and reloads the
 * owner avatar; "tip" stores value as partyTip and shows the bullet dialog. A non-zero resultCode
 * shows resultInfo as a toast instead.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog
import com.zy.pelsatec.utils.ImageLoader2

class PartyInfoUpdateCallback(
    private val kind: String,
    private val fragment: BaseRoomLiveFragment,
    private val value: String
) : ResponseObserver<Empty>() {
    override fun onSuccessful(response: GamResponse<Empty>) {
        if (response.resultCode == 0) {
            // Any other kind with resultCode 0 changes nothing and shows no toast.
            if (kind == "avatar") {
                fragment.partyAvatar = value

                val dialog: VoicePartyInfoDialog? =
                    fragment.voicePartyInfoDialog
                dialog?.showCover(fragment.partyAvatar)

                // The default head drawable shows while loading and when the load fails.
                ImageLoader2.with(fragment.binding.roomOwnerAvatar)
                    .load(fragment.partyAvatar)
                    .placeholder(R.drawable.zentetec_default_head)
                    .error(R.drawable.zentetec_default_head)
                    .into(fragment.binding.roomOwnerAvatar)
            } else if (kind == "tip") {
                fragment.partyTip = value
                fragment.showBulletDialog()
            }
        } else {
            ToastUtil.toastShortMessage(response.resultInfo)
        }
    }
}
