// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the sender of a one-to-one message as the simple message listener reports it.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
