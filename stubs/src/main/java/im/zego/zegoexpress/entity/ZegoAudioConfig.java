// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the audio encoding of a published stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public int bitrate;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        bitrate = preset == ZegoAudioConfigPreset.BASIC_QUALITY ? 16 : preset == ZegoAudioConfigPreset.STANDARD_QUALITY ? 48 : 128;
        channel = preset.name().endsWith("STEREO") ? ZegoAudioChannel.STEREO : ZegoAudioChannel.MONO;
    }
}
