/*
 * Runs at most one CountDownTimer at a time around a remaining-millis field that each tick
 * updates. pause cancels the timer, and start or resume builds a new one from the last recorded
 * value. finished blocks any restart after the countdown ends or after cancel.
 */
package com.zy.pelsatec.ui.login.splash;

import android.os.CountDownTimer;

/**
 * The splash ad's countdown: ticks every second, can pause while the screen is hidden and resume
 * with the time that was left.
 */
public class CountDownHelper {
    public interface CountDownCallback {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    private final CountDownCallback callback;
    /**
     * Updated only on ticks, so a resumed countdown restarts from the last tick. For example,
     * pausing 300 ms after the tick at 4000 builds a new 4000 ms timer.
     */
    private long remaining;
    private CountDownTimer timer;
    private boolean finished;

    public CountDownHelper(long millis, CountDownCallback callback) {
        this.remaining = millis;
        this.callback = callback;
    }

    public void start() {
        // The guard makes start a no-op while a timer runs or after the end, so two timers never
        // tick at once.
        if (finished || timer != null) return;
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished = true;
                // Clearing timer lets a later pause skip cancel.
                timer = null;
                remaining = 0;
                callback.onFinish();
            }
        };
        timer.start();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        start();
    }

    public void cancel() {
        pause();
        // Set after pause, so any later start or resume does nothing. The callback's onFinish is
        // not called on this path.
        finished = true;
    }
}
