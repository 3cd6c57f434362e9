package com.zy.pelsatec.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Background work with a result handed to the main thread, and main-thread posting. */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** Work run on a background thread; its result is passed to {@link #onSuccess} on the main thread. */
    public abstract static class TaskCallback<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /** Called on the main thread when {@link #doInBackground} throws. */
        public void onFail(Throwable t) {
            Log.e(TAG, "task failed", t);
        }
    }

    public static <T> void execute(final TaskCallback<T> task) {
        POOL.execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN_HANDLER.post(() -> task.onSuccess(result));
            } catch (final Throwable t) {
                MAIN_HANDLER.post(() -> task.onFail(t));
            }
        });
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /** Runs on the main thread: at once when already there, otherwise posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Runs on the main thread after {@code delay} in {@code unit}. */
    public static void runDelayed(Runnable runnable, long delay, TimeUnit unit) {
        MAIN_HANDLER.postDelayed(runnable, unit.toMillis(delay));
    }
}
