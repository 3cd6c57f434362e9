package com.zy.pelsatec.utils;

import android.util.Log;

/** The app's own log lines, under one tag so they can be filtered together. */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
