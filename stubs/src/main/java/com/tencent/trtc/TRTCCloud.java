// Stand-in for the TRTC SDK (com.tencent.trtc), not served by any registry and needing native code: the cloud of
// one room engine, which keeps whether remote audio is played.
package com.tencent.trtc;

public class TRTCCloud {
    private boolean allRemoteAudioMuted;

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }
}
