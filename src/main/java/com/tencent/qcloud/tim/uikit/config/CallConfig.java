package com.tencent.qcloud.tim.uikit.config;

/**
 * The state of the one-to-one call in progress, set by the call screens and read by whatever
 * must not start beside a call.
 */
public class CallConfig {

    /** True while a call screen is open. */
    public static boolean isCalling;

    /** True while a call runs in its small window. */
    public static boolean isSmallCalling;

    /** True while the call in progress is a fate call. */
    public static boolean isFate;

    /** The kind of the call in progress: 0 voice, 1 video (TRTCCallHelper's call types). */
    public static int callType;

    /** Back to no call in progress. */
    public static void reSet() {
        isCalling = false;
        isSmallCalling = false;
        isFate = false;
        callType = 0;
    }
}
