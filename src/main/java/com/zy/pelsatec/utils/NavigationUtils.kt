/*
 * Decides whether the device shows a bottom navigation bar by combining three sources: the
 * framework's navigation_bar_height dimension, brand-specific system settings for gesture or
 * full-screen modes, and a comparison of real and usable display metrics. hasNavigationBar calls
 * the other checks and returns true only when every one agrees. The class holds no state, so each
 * call reads the current settings and metrics; a shared instance is exposed through the companion.
 */
package com.zy.pelsatec.utils

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

/**
 * 判断是否有底部导航栏
 */
class NavigationUtils {

    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        // 获得底部导航栏的值
        val resourceId: Int = resources.getIdentifier(
            "navigation_bar_height",
            "dimen", "android"
        )
        var height: Int = 0
        //获取NavigationBar的高度
        height = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // Heights under 10px are taken as unusable and read again from the system Resources with
        // the same id.
        if (height < 10) {
            height = Resources.getSystem().getDimensionPixelSize(resourceId)
        }
        return height
    }

    //检测是否有底部导航栏
    fun hasNavigationBar(context: Context): Boolean {
        // The && chain short-circuits left to right, so the display-metrics comparison runs only
        // when the height is non-zero and neither brand setting rules the bar out.
        return getNavigationBarHeight(context) != 0
                && !(PhoneBrand.isXiaomi() && isForceFsgNavBar(context))
                && !(PhoneBrand.isVivo() && isGestureNavEnabled(context))
                && hasNavBarOnScreen(context)
    }

    //检测_是否有导航栏 主要用于带有底部虚拟导航栏的手机判断
    fun hasNavBarOnScreen(context: Context): Boolean {

        val windowManager =context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay: Display = windowManager.defaultDisplay

        //getRealMetrics 是希望获取到整个屏幕的真实大小
        val realMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(realMetrics)
        val displayHeight = realMetrics.heightPixels
        val displayWidth = realMetrics.widthPixels

        //getMetrics 获取可以被使用的内容屏幕大小
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val heightPixels: Int = metrics.heightPixels
        val widthPixels: Int = metrics.widthPixels

        // Compares along the longer side. Portrait example with real height 2400 and nav bar 130:
        // usable height 2270 gives 2270+130 = 2400, not above 2400, so the 130px gap returns true;
        // usable height 2400 gives 2530 > 2400, so false.
        return if (heightPixels > widthPixels) {
            if (heightPixels + BarUtils.getNavBarHeight() > displayHeight) {
                false // 没有底部导航栏
            } else {
                displayWidth - widthPixels > 0 || displayHeight - heightPixels > 0
            }
        } else if (widthPixels + BarUtils.getNavBarHeight() > displayWidth) {
            false
        } else {
            displayWidth - widthPixels > 0 || displayHeight - heightPixels > 0
        }
    }

    fun isForceFsgNavBar(context: Context): Boolean {
        // A missing setting reads as the default 0, so the result is false.
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
    }

    fun isGestureNavEnabled(context: Context): Boolean {
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
    }

    companion object {
        const val TAG = "NavigationUtils"

        @JvmStatic
        val instance: NavigationUtils by lazy { NavigationUtils() }
    }
}
