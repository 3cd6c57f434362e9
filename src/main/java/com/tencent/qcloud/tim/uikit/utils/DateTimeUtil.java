package com.tencent.qcloud.tim.uikit.utils;

import java.util.Calendar;
import java.util.Date;

/** Age from a birthday, and a readable form of a time span. */
public class DateTimeUtil {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Age in whole years for a "yyyy-M-d" birthday, as text. */
    public static String getAgeByBirthDay(String birthday) {
        return String.valueOf(getIntAgeByBirthDay(birthday));
    }

    /** Age in whole years for the given birth date, as text. */
    public static String getAgeByBirthDay(Date birthday) {
        if (birthday == null) {
            return "0";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        return String.valueOf(age(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Age in whole years for a "yyyy-M-d" birthday (leading zeros optional): the years since the
     * birth year, less one while this year's birthday is still to come. 0 when the text is not
     * such a date.
     */
    public static int getIntAgeByBirthDay(String birthday) {
        if (birthday == null) {
            return 0;
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length < 3) {
            return 0;
        }
        try {
            int year = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            String dayText = parts[2].trim();
            int space = dayText.indexOf(' ');
            if (space > 0) {
                dayText = dayText.substring(0, space);
            }
            int day = Integer.parseInt(dayText);
            return age(year, month, day);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int age(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        if (nowMonth < month || (nowMonth == month && nowDay < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * A span of milliseconds as days, hours, minutes and seconds, leaving out leading units that
     * are zero: 90_061_000 gives "1天1小时1分1秒", 61_000 gives "1分1秒".
     */
    public static String getDatePoor(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long day = millis / DAY;
        long hour = millis % DAY / HOUR;
        long minute = millis % HOUR / MINUTE;
        long second = millis % MINUTE / SECOND;
        StringBuilder text = new StringBuilder();
        if (day > 0) {
            text.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            text.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            text.append(minute).append("分");
        }
        text.append(second).append("秒");
        return text.toString();
    }

    /** True when at least 24 hours have passed since time; a stored 0 (never) counts as passed. */
    public static boolean isOver24Hours(long time) {
        return System.currentTimeMillis() - time >= DAY;
    }
}
