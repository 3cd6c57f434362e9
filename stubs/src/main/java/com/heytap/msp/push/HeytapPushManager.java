// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push), not served by any registry: a plain
// stand-in. init only records that it was initialised.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    private static boolean initialized;
    private static boolean debugMode;

    public static synchronized void init(Context context, boolean needLog) {
        initialized = true;
        debugMode = needLog;
    }
}
