// Stand-in for the TRTC calling scene (com.tencent.liteav.model), not served by any registry: what a call screen
// is told about the one-to-one call it started through TRTCAVCallImpl. Called on the main thread.
package com.tencent.liteav.model;

public interface TRTCAVCallListener {
    /** The call could not be placed (e.g. no IM login); the call is over. */
    void onError(int code, String msg);

    /** The called user answered: the call is connected. */
    void onUserEnter(String userId);

    /** The called user did not answer in time; the call is over. */
    void onNoResp(String userId);

    /** The call was hung up on this side. */
    void onCallEnd();
}
