/*
 * Retries entry by calling the fragment's enterRoom again with the VoiceRoomInfo it was built
 * with.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

internal class RetryEnterRoom(
    private val fragment: BaseRoomLiveFragment,
    private val voiceRoomInfo: VoiceRoomInfo
) : () -> Unit {
    override fun invoke() {
        fragment.enterRoom(voiceRoomInfo)
    }
}
