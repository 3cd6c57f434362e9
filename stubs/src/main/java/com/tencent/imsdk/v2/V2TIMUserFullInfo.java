// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// a user's profile as the IM service keeps it (the nickname and avatar the app's server handed it).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    private final String nickName;
    private final String faceUrl;

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        super(userID);
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    /** The nickname, or null when the server has handed none. */
    public String getNickName() {
        return nickName;
    }

    /** The avatar's URL, or null when the server has handed none. */
    public String getFaceUrl() {
        return faceUrl;
    }
}
