package com.zy.gamlib.base.utils

import android.content.res.Resources

/**
 * Device checks used to pick the right navigation-bar height source.
 */
object DeviceUtils2 {

    /** A tablet: the smallest screen width is at least 600dp. */
    @JvmStatic
    fun isPad(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** ROMs known to need BarUtils' navigation-bar height; none are known to this build. */
    @JvmStatic
    fun isBarUtilsNavBarRom(): Boolean = false

    /** Device models known to need BarUtils' navigation-bar height; none are known to this build. */
    @JvmStatic
    fun isBarUtilsNavBarDevice(): Boolean = false

    /** ImmersionBar reads the phone navigation-bar size, which does not hold on tablets. */
    @JvmStatic
    fun isImmersionBarNavHeightUnreliable(): Boolean = isPad()
}
