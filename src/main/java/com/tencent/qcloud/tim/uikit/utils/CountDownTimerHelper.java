/*
 * Collects a duration, tick interval and two optional callbacks, then hands them to Android's
 * CountDownTimer in start. The timer reads the delegate fields of this helper on every tick, so a
 * delegate set after start still takes effect; duration and interval do not.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.CountDownTimer;

/**
 * Builds and starts a count-down: {@code getCountDownTimer().setMillisInFuture(ms)
 * .setTickDelegate(..).setFinishDelegate(..).start()}.
 */
public class CountDownTimerHelper {

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    /**
     * One second unless setCountDownInterval changes it.
     */
    private long interval = 1000;
    /**
     * Stays 0 if setMillisInFuture is never called.
     */
    private long millisInFuture;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;

    public static CountDownTimerHelper getCountDownTimer() {
        return new CountDownTimerHelper();
    }

    public CountDownTimerHelper setCountDownInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public CountDownTimerHelper setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerHelper setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public CountDownTimerHelper setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    /**
     * Each call builds and starts a new timer, so two calls run two countdowns; keep the returned
     * timer to cancel it.
     */
    public CountDownTimer start() {
        return new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null checks let either delegate be left unset.
                if (tickDelegate != null) tickDelegate.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) finishDelegate.onFinish();
            }
        }.start();
    }
}
