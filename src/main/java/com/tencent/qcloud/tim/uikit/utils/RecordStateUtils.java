package com.tencent.qcloud.tim.uikit.utils;

/** Whether a voice recording is under way (set by the voice signature screen while it records). */
public final class RecordStateUtils {
    public static boolean currentRecording;

    private RecordStateUtils() {
    }
}
