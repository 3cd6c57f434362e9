package com.zentetec.trtc.talk.room.state

import android.util.Pair
import androidx.lifecycle.MutableLiveData

class MediaState {
    var hasMicrophonePermission = false

    /** Whether the local microphone sends audio. */
    val isMicrophoneAudio = MutableLiveData(false)

    /** The latest microphone change of a user: user id and whether the microphone is on. */
    val micLiveData = MutableLiveData<Pair<String, Boolean>>()

    /** The audio quality asked for the local microphone (a TRTCCloudDef.TRTC_AUDIO_QUALITY_* value). */
    var audioQuality = 0
}
