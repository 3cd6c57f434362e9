/*
 * Turns the local microphone back on.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.system.AppStore

/**
 * 取消静音
 */
private class UnmuteMicAction(private val fragment: BaseRoomLiveFragment) : () -> Unit {

    override fun invoke() {
        val mgr = fragment.voiceRoomManager
        // Runs in this order: stops muting the stream for the local user's own id, opens the mic,
        // unmutes local audio, then records the on state in mediaState.isMicrophoneAudio; the null
        // callbacks mean these results are not observed.
        mgr.voiceRoom.muteRemoteAudioStream(AppStore.userId, false)
        mgr.voiceRoom.openLocalMicrophone(null)
        mgr.voiceRoom.unmuteLocalAudio(null)
        mgr.mediaState.isMicrophoneAudio.value = true
    }
}
