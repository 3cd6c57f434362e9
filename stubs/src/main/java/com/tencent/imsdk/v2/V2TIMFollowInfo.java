// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the follow counts of one user.
package com.tencent.imsdk.v2;

public class V2TIMFollowInfo {
    private final String userID;
    private final long followingCount;
    private final long followersCount;
    private final long mutualFollowersCount;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFollowInfo(String userID, long followingCount, long followersCount, long mutualFollowersCount,
                    int resultCode, String resultInfo) {
        this.userID = userID;
        this.followingCount = followingCount;
        this.followersCount = followersCount;
        this.mutualFollowersCount = mutualFollowersCount;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getFollowersCount() {
        return followersCount;
    }

    public long getMutualFollowersCount() {
        return mutualFollowersCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
