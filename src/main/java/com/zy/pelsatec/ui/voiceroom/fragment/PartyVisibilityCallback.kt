/*
 * Handles the response to a party visibility change. On resultCode 0 it stores visible on the
 * fragment, updates the info dialog's type text if the dialog exists and shows a toast; otherwise
 * it shows resultInfo.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.pelsatec.base.ToastResponseHandler
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog

class PartyVisibilityCallback(
    fr: BaseRoomLiveFragment,
    private val visible: Int
) : ToastResponseHandler<Empty>(fr) {
    private val fragment: BaseRoomLiveFragment = fr

    override fun onSuccessful(response: GamResponse<Empty>) {
        // The base ToastResponseHandler runs for every response, before the resultCode check.
        super.onSuccessful(response)
        if (response.resultCode == 0) {
            fragment.partyVisible = visible

            val dialog: VoicePartyInfoDialog? =
                fragment.voicePartyInfoDialog
            dialog?.updateTypeDesc(fragment.partyVisible)

            ToastUtil.toastShortMessage("修改成功")
        } else {
            ToastUtil.toastShortMessage(response.resultInfo)
        }
    }
}
