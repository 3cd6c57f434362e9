// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// a stream published in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";
}
