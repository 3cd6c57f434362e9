// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// a sound level report.
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelInfo {
    public float soundLevel;
    public int vad;
}
