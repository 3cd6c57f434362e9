// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code: one of its constants.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode { COMMUNICATION, GENERAL, AUTO }
