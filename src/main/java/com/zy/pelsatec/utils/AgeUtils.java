package com.zy.pelsatec.utils;

import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Ages from birthdays, and dates and times as text. */
public final class AgeUtils {

    private static final long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000L;

    private AgeUtils() {
    }

    /** Age in whole years for a "yyyy-MM-dd" birthday, as text. */
    public static String getAge(String birthday) {
        return String.valueOf(DateTimeUtil.getIntAgeByBirthDay(birthday));
    }

    /** Age in whole years for a "yyyy-MM-dd" birthday. */
    public static int getAgeFromBirthday(String birthday) {
        return DateTimeUtil.getIntAgeByBirthDay(birthday);
    }

    /** The date part of a short timestamp, "MM-dd". */
    public static String getLeadingDateValue(Date date) {
        return format(date.getTime(), "MM-dd");
    }

    /** The time part of a short timestamp, "HH:mm". */
    public static String getTrailingDateValue(Date date) {
        return format(date.getTime(), "HH:mm");
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** {@code millis} as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** {@code millis} as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** True once more than two hours have passed since {@code savedAtMillis}. */
    public static boolean isExpired(long savedAtMillis) {
        return System.currentTimeMillis() - savedAtMillis > TWO_HOURS_MILLIS;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
