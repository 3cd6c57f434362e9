/*
 * Wraps a single PowerManager wake lock in a lazily created singleton. The mode passed to the
 * first getInstance call picks the lock type, and modes passed later are ignored. Acquire, pulse
 * and release all check isHeld first, so repeated calls do nothing.
 */
package com.zy.pelsatec.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.zy.pelsatec.App;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class WakeLockHelper {

    public PowerManager.WakeLock wakeLock;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile WakeLockHelper instance;

    public WakeLockHelper(@WakeLockMode String wakeLockMode) {

        initWakeLock(wakeLockMode);
    }

    public static WakeLockHelper getInstance(@WakeLockMode String wakeLockMode) {
        if (instance == null) {
            synchronized (WakeLockHelper.class) {
                if (instance == null) {
                    instance = new WakeLockHelper(wakeLockMode);
                }
            }
        }
        return instance;
    }

    @Target({ElementType.METHOD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WakeLockMode {
        String BRIGHT_MODE = "bright";
        String BREATH_MODE = "breath";
    }

    /**
     * 需要android.permission.WAKE_LOCK权限
     */
    @SuppressLint("InvalidWakeLockTag")
    public final void initWakeLock(@WakeLockMode String wakeLockMode) {
        Context appContext = App.getAppContext();
        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // Bright mode turns the screen on, keeps it bright and lets it stay on briefly after
            // release; breath mode uses the proximity sensor to turn the screen off. Any other
            // string leaves wakeLock null, and the later methods then do nothing.
            switch (wakeLockMode) {
                case WakeLockMode.BRIGHT_MODE:
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, WakeLockMode.BRIGHT_MODE);
                    break;
                case WakeLockMode.BREATH_MODE:
                    wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WakeLockMode.BREATH_MODE);
                    break;
            }
        }
    }

    /**
     * 获取唤醒锁
     */
    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 未持有时短暂获取唤醒锁后立即释放
     */
    @SuppressLint("WakelockTimeout")
    public void pulseWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // Acquiring without a timeout and releasing at once; combined with
            // ACQUIRE_CAUSES_WAKEUP in bright mode, this wakes the screen without keeping the lock
            // held.
            wakeLock.acquire();
            wakeLock.release();
        }
    }

    /**
     * 释放唤醒锁
     */
    @SuppressLint("WakelockTimeout")
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
