// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// invitations between users and the signaling listener. Backed by ImStore.
package com.tencent.imsdk.v2;

public class V2TIMSignalingManager {
    static final V2TIMSignalingManager INSTANCE = new V2TIMSignalingManager();

    V2TIMSignalingManager() {
    }

    /**
     * Invites invitee on behalf of the logged-in user; timeout (seconds, 0 = none) ends it unanswered.
     * Returns the invite id.
     */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        return ImStore.get().invite(invitee, data, timeout, callback);
    }

    /** The logged-in user accepts an invitation it received. */
    public void accept(String inviteID, String data, V2TIMCallback callback) {
        ImStore.get().answer(inviteID, data, true, callback);
    }

    /** The logged-in user refuses an invitation it received. */
    public void reject(String inviteID, String data, V2TIMCallback callback) {
        ImStore.get().answer(inviteID, data, false, callback);
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        ImStore.addListener(ImStore.get().signalingListeners, listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        ImStore.get().signalingListeners.remove(listener);
    }
}
