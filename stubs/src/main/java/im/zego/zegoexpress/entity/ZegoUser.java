// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code: a user.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID) {
        this.userID = userID;
        this.userName = userID;
    }
}
