/*
 * Applies a finished room-info update to the edit dialog. A zero result code writes the submitted
 * value into the dialog's field, its label and its callback. Any other code shows the server's
 * message as a toast.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import com.tencent.qcloud.tuicore.util.ToastUtil
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

class RoomUpdateCallback(
    private val kind: String,
    private val dialog: VoicePartyInfoDialog,
    private val value: String
) : ResponseObserver<Empty>() {

    /**
     * Only the kinds "title" and "tip" change anything; any other kind is ignored even on success.
     * This touches dialog.binding, so the dialog's onCreate must already have run.
     */
    override fun onSuccessful(response: GamResponse<Empty>) {
        if (response.resultCode == 0) {
            if (kind == "title") {
                dialog.roomName = value
                dialog.binding.tvRoomName.text = dialog.roomName
                dialog.callback?.onRoomNameChanged(value)
            } else if (kind == "tip") {
                dialog.bulletin = value
                dialog.binding.tvBulletin.text = dialog.bulletin
                dialog.callback?.onBulletinChanged(value)
            }
        } else {
            ToastUtil.toastShortMessage(response.resultInfo)
        }
    }
}
