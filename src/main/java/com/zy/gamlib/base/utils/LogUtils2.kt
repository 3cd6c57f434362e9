package com.zy.gamlib.base.utils

import android.util.Log

/**
 * Tagged logging to logcat.
 */
object LogUtils2 {

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
