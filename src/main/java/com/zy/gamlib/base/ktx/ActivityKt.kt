/*
 * Activity and Context helpers for toggling the window's secure flag, measuring the navigation
 * bar, relaunching the app and reading the resumed state. Each is a standalone extension with no
 * shared state, so they can be called in any order.
 */
package com.zy.gamlib.base.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zy.gamlib.base.utils.DeviceUtils2

/**
 * 扩展Activity
 * 设置是否禁止截屏/录屏
 */
fun Activity.setSecure(isSecure:Boolean){
    // FLAG_SECURE keeps the window content out of screenshots and screen recordings. Window is
    // null-checked, so an activity without a window is left as it is.
    if(isSecure){
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }else{
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

fun Activity.getNavigationBarHeight(): Int {
    // 优先检查导航栏是否可见
    return when {
        // A visible bar on a device or ROM that DeviceUtils2 flags uses BarUtils' height. Other
        // visible bars fall to the next branch, and a hidden bar yields 0.
        BarUtils.isNavBarVisible(this) && (DeviceUtils2.isBarUtilsNavBarRom() || DeviceUtils2.isBarUtilsNavBarDevice()) -> {
            BarUtils.getNavBarHeight()
        }
        BarUtils.isNavBarVisible(this) -> {
            // When DeviceUtils2 marks ImmersionBar's value as unreliable, BarUtils supplies the
            // height instead.
            if (DeviceUtils2.isImmersionBarNavHeightUnreliable()) {
                BarUtils.getNavBarHeight()
            } else {
                ImmersionBar.getNavigationBarHeight(this)
            }
        }
        else -> 0
    }
}

fun Context.restartApp() {
    Log.e("Context app", "gotoLaunch")
    // A null launch intent, as for a package with no launcher activity, does nothing. CLEAR_TASK
    // combined with NEW_TASK wipes the existing task, so the launcher activity starts fresh.
    packageManager.getLaunchIntentForPackage(packageName)?.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(this)
    }
}

/**
 * 获取Activity 是否显示在前台
 */
fun AppCompatActivity.isResumed(): Boolean {
    // Only RESUMED counts, so an activity that is STARTED (visible but not in the foreground)
    // returns false.
    return lifecycle.currentState == Lifecycle.State.RESUMED
}
