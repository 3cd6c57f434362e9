// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// how the current user and one other user follow each other.
package com.tencent.imsdk.v2;

public class V2TIMFollowTypeCheckResult {
    /** Neither follows the other. */
    public static final int V2TIM_FOLLOW_TYPE_NONE = 0;
    /** The other user follows the current user. */
    public static final int V2TIM_FOLLOW_TYPE_IN_MY_FOLLOWERS_LIST = 1;
    /** The current user follows the other user. */
    public static final int V2TIM_FOLLOW_TYPE_IN_MY_FOLLOWING_LIST = 2;
    /** Both follow each other. */
    public static final int V2TIM_FOLLOW_TYPE_IN_BOTH_FOLLOWERS_LIST = 3;

    private final String userID;
    private final int resultCode;
    private final String resultInfo;
    private final int followType;

    V2TIMFollowTypeCheckResult(String userID, int resultCode, String resultInfo, int followType) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
        this.followType = followType;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public int getFollowType() {
        return followType;
    }
}
