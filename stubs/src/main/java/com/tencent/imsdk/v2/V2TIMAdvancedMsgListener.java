// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// receives every message addressed to the logged-in user. Called on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    /** A message of the logged-in user's conversations was recalled (by its id). */
    public void onRecvMessageRevoked(String msgID) {
    }
}
