// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the outcome of following or unfollowing one user.
package com.tencent.imsdk.v2;

public class V2TIMFollowOperationResult {
    private final String userID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFollowOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    /** 0 on success. */
    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
