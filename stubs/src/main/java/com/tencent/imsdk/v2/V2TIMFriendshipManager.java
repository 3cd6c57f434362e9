// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// following other users. Backed by ImStore.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    V2TIMFriendshipManager() {
    }

    public void followUser(List<String> userIDList, V2TIMValueCallback<List<V2TIMFollowOperationResult>> callback) {
        ImStore.get().follow(userIDList, true, callback);
    }

    public void unfollowUser(List<String> userIDList, V2TIMValueCallback<List<V2TIMFollowOperationResult>> callback) {
        ImStore.get().follow(userIDList, false, callback);
    }

    public void getUserFollowInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFollowInfo>> callback) {
        ImStore.get().followInfo(userIDList, callback);
    }

    public void checkFollowType(List<String> userIDList, V2TIMValueCallback<List<V2TIMFollowTypeCheckResult>> callback) {
        ImStore.get().followType(userIDList, callback);
    }
}
