/*
 * Lets a FragmentActivity start activities for result through callbacks by delegating to one
 * ActivityResultFragment attached under a fixed tag. getInstance shares a single helper bound to
 * an activity, and onExit clears it on ON_DESTROY.
 */
package com.zy.pelsatec.proxy;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ActivityResultHelper implements LifecycleObserver {

    /**
     * While set, getInstance ignores its argument and returns this helper, still bound to the
     * activity it was first created with.
     */
    public static ActivityResultHelper instance = null;

    public static final String fragmentTag = ActivityResultFragment.class.getName();
    public Activity activity;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityResultHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new ActivityResultHelper(activity);
        }
        return instance;
    }

    /**
     * 获取 或 创建 一个保留的Fragment
     */
    public final ActivityResultFragment getOrCreateFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("The argument passed must be FragmentActivity or it's sub class");
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // Looking up by the fixed tag reuses the one attached fragment, so pending callbacks stay
        // in its map across calls.
        ActivityResultFragment fragment = (ActivityResultFragment) manager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = ActivityResultFragment.newInstance();
            // commitNowAllowingStateLoss attaches the fragment synchronously and does not throw if
            // the activity's state is already saved.
            manager.beginTransaction().add(fragment, fragmentTag).commitNowAllowingStateLoss();
            // Activity未结束时才执行挂起的事务
            if (!activity.isFinishing()) {
                manager.executePendingTransactions();
            }
        }
        return fragment;
    }

    public void startActivityWithRequestCode(@NonNull Intent intent, int requestCode, @NonNull ActivityResultFragment.ResultCallback callback) {
        getOrCreateFragment(activity).startActivityWithRequestCode(intent, requestCode, callback);
    }

    public void startActivityWithCallback(@NonNull Intent intent, @NonNull ActivityResultFragment.ResultCallback callback) {
        getOrCreateFragment(activity).startActivityWithCallback(intent, callback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onExit() {
        // Clearing the shared helper lets the next getInstance bind to a new activity, but only if
        // this observer receives the ON_DESTROY event.
        instance = null;
    }
}
