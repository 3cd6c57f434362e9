package com.tencent.qcloud.tuicore.util;

/** Checks on stored times (System.currentTimeMillis() values). */
public class DateTimeUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** True when at least 24 hours have passed since time; a stored 0 (never) counts as passed. */
    public static boolean isOver24Hours(long time) {
        return System.currentTimeMillis() - time >= DAY_MILLIS;
    }
}
