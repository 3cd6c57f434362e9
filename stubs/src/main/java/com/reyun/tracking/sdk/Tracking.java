// Stand-in for the Reyun tracking SDK (com.reyun.tracking.sdk), not served by any registry: a plain
// stand-in. It reads no device identifiers, so every id it reports is empty.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {

    public static String getImei2() {
        return "";
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static String getDeviceId() {
        return "";
    }
}
