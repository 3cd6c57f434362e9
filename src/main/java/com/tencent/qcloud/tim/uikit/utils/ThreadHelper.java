package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool, and posts work back to the main thread.
 */
public enum ThreadHelper {
    INST;

    private final ExecutorService executors = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return INST;
    }

    /** Runs the task on a background thread. */
    public void execute(Runnable runnable) {
        executors.execute(runnable);
    }

    /** Runs the task on the main thread: at once when already there, otherwise posted. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
