package com.tencent.qcloud.tuicore.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zy.gamlib.base.BaseApplication;

/**
 * Shows a toast with the application context. Callable from any thread: the toast is always
 * shown on the main thread. An empty message shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable showIt = () -> Toast.makeText(BaseApplication.Companion.getAppContext(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            MAIN.post(showIt);
        }
    }
}
