// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), not served by any registry: a plain
// stand-in. registerPush only records that it registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static boolean registered;
    private static String registeredAppId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        registered = true;
        registeredAppId = appId;
    }
}
