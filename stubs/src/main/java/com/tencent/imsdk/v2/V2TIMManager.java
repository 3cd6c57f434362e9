// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the entry point: login, group membership, users' profiles, the simple message and group listeners, and the managers.
// All work is done by the in-memory engine (ImStore); callbacks come on the main thread.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return V2TIMSignalingManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    /**
     * Makes userID the logged-in user of this process (replacing any other). There is no server to check
     * userSig against, so any signature is taken.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImStore.get().login(userID, userSig, callback);
    }

    /** The profiles of the users, in the order asked. */
    public void getUsersInfo(java.util.List<String> userIDList, V2TIMValueCallback<java.util.List<V2TIMUserFullInfo>> callback) {
        ImStore.get().usersInfo(userIDList, callback);
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return ImStore.get().loginUser();
    }

    /** Joins the group; 10013 if already a member. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        ImStore.get().join(groupID, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImStore.get().quit(groupID, callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImStore.addListener(ImStore.get().simpleMsgListeners, listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImStore.get().simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        ImStore.addListener(ImStore.get().groupListeners, listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        ImStore.get().groupListeners.remove(listener);
    }
}
