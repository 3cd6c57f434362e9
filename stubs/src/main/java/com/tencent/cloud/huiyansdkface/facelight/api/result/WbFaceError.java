// Stand-in for the face-verify SDK (com.tencent.cloud.huiyansdkface), not served by any registry:
// a plain stand-in. Why a verification did not pass.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceError implements Serializable {

    private String code;
    private String desc;
    private String reason;

    public WbFaceError() {
    }

    public WbFaceError(String code, String desc, String reason) {
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "WbFaceError{code=" + code + ", desc=" + desc + ", reason=" + reason + "}";
    }
}
