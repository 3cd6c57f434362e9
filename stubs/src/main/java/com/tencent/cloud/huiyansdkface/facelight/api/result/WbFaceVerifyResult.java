// Stand-in for the face-verify SDK (com.tencent.cloud.huiyansdkface), not served by any registry:
// a plain stand-in.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {

    private boolean isSuccess;
    private WbFaceError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public WbFaceError getError() {
        return error;
    }

    public void setError(WbFaceError error) {
        this.error = error;
    }
}
