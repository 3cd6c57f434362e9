// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served at a fitting version and needing native code:
// the callback of an operation that answers with no value. Called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
