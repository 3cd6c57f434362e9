// Stand-in for the face-verify SDK (com.tencent.cloud.huiyansdkface), not served by any registry:
// a plain stand-in.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
