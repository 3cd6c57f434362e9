/*
 * Writes info and error lines to Android's log under a prefixed tag.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/** The kit's log, tagged "TUIKit-" + the caller's tag. */
public final class TUIKitLog {
    private static final String PREFIX = "TUIKit-";

    private TUIKitLog() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf logs a null message as "null".
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
