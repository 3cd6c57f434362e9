package com.tencent.qcloud.tim.uikit.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a fresh one. A call returns true when the previous call for the same
 * button came less than the window ago (the repeat is then ignored by the caller); otherwise it
 * records this tap and returns false. Calls without a button id share one slot.
 */
public class DoubleClickUtils {

    private static final long DEFAULT_WINDOW_MILLIS = 500L;
    private static final int NO_BUTTON = -1;

    private static boolean clicked;
    private static long lastClickTime;
    private static int lastButtonId = NO_BUTTON;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_BUTTON, DEFAULT_WINDOW_MILLIS);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DEFAULT_WINDOW_MILLIS);
    }

    /** Same as {@link #isFastDoubleClick()} with a window of {@code windowMillis}. */
    public static boolean isFastDoubleClickL(long windowMillis) {
        return isFastDoubleClick(NO_BUTTON, windowMillis);
    }

    public static synchronized boolean isFastDoubleClick(int buttonId, long windowMillis) {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        if (clicked && lastButtonId == buttonId && gap >= 0 && gap < windowMillis) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }
}
