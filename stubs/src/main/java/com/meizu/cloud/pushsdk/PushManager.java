// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), not served by any registry: a plain
// stand-in. register only records that it registered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    private static boolean registered;
    private static String registeredAppId;

    public static synchronized void register(Context context, String appId, String appKey) {
        registered = true;
        registeredAppId = appId;
    }
}
