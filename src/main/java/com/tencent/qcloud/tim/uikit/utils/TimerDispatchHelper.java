package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named one-shot countdowns on the main thread. A timer added under a key ticks once a second,
 * reporting the seconds elapsed so far to {@link OnTimerDispatchListener#onExecution}, and when the
 * given number of seconds has passed it is dropped and {@link OnTimerDispatchListener#onTimeEnd}
 * is called. Adding under a key that is already running replaces that timer. All callbacks run on
 * the main thread.
 */
public final class TimerDispatchHelper {

    public interface OnTimerDispatchListener {
        /** Called once a second with the seconds elapsed since the timer was added. */
        default void onExecution(String key, int second) {
        }

        /** Called once when the timer's seconds have all passed. */
        void onTimeEnd(String key);
    }

    /** One running countdown. */
    public static final class TimerTask implements Runnable {
        private final String key;
        private final int seconds;
        private final OnTimerDispatchListener listener;
        private int elapsed;
        private boolean cancelled;

        private TimerTask(String key, int seconds, OnTimerDispatchListener listener) {
            this.key = key;
            this.seconds = seconds;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            elapsed++;
            if (listener != null) {
                listener.onExecution(key, elapsed);
            }
            if (cancelled) {
                return;
            }
            if (elapsed >= seconds) {
                getInstance().finish(this);
                if (listener != null) {
                    listener.onTimeEnd(key);
                }
            } else {
                getInstance().handler.postDelayed(this, TICK_MILLIS);
            }
        }
    }

    private static final long TICK_MILLIS = 1000L;

    private static volatile TimerDispatchHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, TimerTask> timers = new HashMap<>();

    private TimerDispatchHelper() {
    }

    public static TimerDispatchHelper getInstance() {
        if (instance == null) {
            synchronized (TimerDispatchHelper.class) {
                if (instance == null) {
                    instance = new TimerDispatchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a countdown of {@code seconds} under {@code key}, replacing any timer running under
     * that key. The first tick comes one second from now.
     */
    public void addTimer(final String key, final int seconds, final OnTimerDispatchListener listener) {
        runOnMain(() -> {
            cancel(timers.remove(key));
            TimerTask task = new TimerTask(key, seconds, listener);
            timers.put(key, task);
            handler.postDelayed(task, TICK_MILLIS);
        });
    }

    /** Stops and drops the timer under {@code key}; nothing happens if there is none. */
    public void removeTimer(final String key) {
        runOnMain(() -> cancel(timers.remove(key)));
    }

    /** Stops and drops every timer whose key starts with {@code prefix}. */
    public void removeTimerPrefix(final String prefix) {
        runOnMain(() -> {
            List<String> keys = new ArrayList<>();
            for (String key : timers.keySet()) {
                if (key != null && key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
            for (String key : keys) {
                cancel(timers.remove(key));
            }
        });
    }

    /**
     * Drops the entry under {@code key} and, if its countdown is still pending, cancels it, so
     * the timer can no longer reach its listener.
     */
    public void removeValueKeyOrCancelTimerKey(String key) {
        removeTimer(key);
    }

    /** The timer running under {@code key}, or null when there is none. */
    public TimerTask getTimerTask(String key) {
        synchronized (timers) {
            return timers.get(key);
        }
    }

    private void finish(TimerTask task) {
        synchronized (timers) {
            if (timers.get(task.key) == task) {
                timers.remove(task.key);
            }
        }
    }

    private void cancel(TimerTask task) {
        if (task != null) {
            task.cancelled = true;
            handler.removeCallbacks(task);
        }
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            synchronized (timers) {
                action.run();
            }
        } else {
            handler.post(() -> {
                synchronized (timers) {
                    action.run();
                }
            });
        }
    }
}
