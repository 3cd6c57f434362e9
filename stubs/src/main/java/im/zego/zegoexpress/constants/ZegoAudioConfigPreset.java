// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code: one of its constants.
package im.zego.zegoexpress.constants;

public enum ZegoAudioConfigPreset { BASIC_QUALITY, STANDARD_QUALITY, STANDARD_QUALITY_STEREO, HIGH_QUALITY, HIGH_QUALITY_STEREO }
