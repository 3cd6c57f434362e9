/*
 * Calls the given activity's createVoiceParty, with its default channel, when a response arrives
 * with result code zero; any other result code is ignored here.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

class RetryCreateCallback(private val activity: VoicePartyCreateActivity) : ToastResponseHandler<VoiceRoomInfo>(activity) {
    override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
        if (response.resultCode == 0) {
            activity.createVoiceParty()
        }
    }
}
