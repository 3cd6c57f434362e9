// Stand-in for the TRTC SDK's constants (com.tencent.trtc), not served by any registry: the audio qualities.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;
}
