// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// a user's profile as the IM service keeps it (the nickname the app's server handed it).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;

    V2TIMUserFullInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    /** The nickname, or null when the server has handed none. */
    public String getNickName() {
        return nickName;
    }
}
