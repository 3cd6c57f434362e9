// Stand-in for the Honor push SDK (com.hihonor.push.sdk), not served by any registry: a plain
// stand-in. init only records that it was initialised.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private boolean initialized;
    private boolean autoInitToken;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean isAutoInitToken) {
        initialized = true;
        autoInitToken = isAutoInitToken;
    }
}
