// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the callback of a message send. Called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    /** Upload progress in percent; the in-memory engine has nothing to upload and does not call it. */
    void onProgress(int progress);
}
