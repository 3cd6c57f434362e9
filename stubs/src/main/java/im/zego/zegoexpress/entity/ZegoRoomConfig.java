// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the options of a room login.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public int maxMemberCount;
    public boolean isUserStatusNotify;
    public String token = "";
}
