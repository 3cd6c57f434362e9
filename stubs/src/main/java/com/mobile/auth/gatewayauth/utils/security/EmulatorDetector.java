// Stand-in for the number-auth gateway SDK (com.mobile.auth.gatewayauth), not served by any
// registry: a plain stand-in that tells an emulator by its build properties.
package com.mobile.auth.gatewayauth.utils.security;

import android.content.Context;
import android.os.Build;

public class EmulatorDetector {

    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"));
    }
}
