package com.tencent.qcloud.tim.uikit.utils;

/**
 * Toasts for the chat kit; shown the same way as the core kit's toasts.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(message);
    }

    public static void toastLongMessage(String message) {
        com.tencent.qcloud.tuicore.util.ToastUtil.toastLongMessage(message);
    }
}
