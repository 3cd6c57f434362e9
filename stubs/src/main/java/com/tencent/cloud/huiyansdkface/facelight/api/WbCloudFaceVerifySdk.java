// Stand-in for the face-verify SDK (com.tencent.cloud.huiyansdkface), not served by any registry:
// a plain stand-in. There is no camera/liveness service behind it: a session is opened when the
// input data is complete, and every verification then reports that it did not pass.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static final String INPUT_DATA = "inputData";

    private static WbCloudFaceVerifySdk instance;

    private InputData inputData;

    private WbCloudFaceVerifySdk() {
    }

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            instance = new WbCloudFaceVerifySdk();
        }
        return instance;
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    /** Opens a session when the bundle carries complete input data; otherwise reports a login failure. */
    public void initAdvSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        // The listener is called on the caller's thread before initAdvSdk returns, and no login
        // request is sent. The real SDK logs in over the network and answers later.
        Object input = data == null ? null : data.getSerializable(INPUT_DATA);
        if (!(input instanceof InputData) || isEmpty(((InputData) input).faceId)
                || isEmpty(((InputData) input).openApiSign) || isEmpty(((InputData) input).openApiNonce)) {
            inputData = null;
            if (listener != null) {
                listener.onLoginFailed(new WbFaceError("WBFaceErrorCodeInputParaNull", "incomplete input data",
                        "faceId, sign and nonce are required"));
            }
            return;
        }
        inputData = (InputData) input;
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    /** Reports that the verification did not pass: no face verification service is available here. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // No verification screen or camera is opened. The result is handed back at once on the
        // caller's thread, unlike the real SDK, which reports only after its face check has run.
        WbFaceVerifyResult result = new WbFaceVerifyResult();
        result.setIsSuccess(false);
        result.setError(inputData == null
                ? new WbFaceError("WBFaceErrorCodeNoLogin", "no session", "initAdvSdk did not succeed")
                : new WbFaceError("WBFaceErrorCodeServiceUnavailable", "verification did not pass",
                "no face verification service is available"));
        if (listener != null) {
            listener.onFinish(result);
        }
    }

    public void release() {
        inputData = null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
