package com.tencent.liteav.showlive.ui.common;

/**
 * Where the user is in the live features, set by the live and party screens and read by the
 * features that cannot run beside them (calls, matches).
 */
public class LiveConstants {

    /** True while the user is watching a live stream. */
    public static boolean isInLive;

    /** True while a voice party runs in its floating window after its room screen was left. */
    public static boolean isPartyFloating;

    /** True while the live room's floating window is shown (live/floatwindow/FloatWindowManager). */
    public static boolean isShowing;
}
