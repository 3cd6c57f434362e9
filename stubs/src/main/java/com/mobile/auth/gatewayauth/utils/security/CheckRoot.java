// Stand-in for the number-auth gateway SDK (com.mobile.auth.gatewayauth), not served by any
// registry: a plain stand-in that looks for test-keys builds and an su binary on the usual paths.
package com.mobile.auth.gatewayauth.utils.security;

import android.os.Build;

import java.io.File;

public class CheckRoot {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
