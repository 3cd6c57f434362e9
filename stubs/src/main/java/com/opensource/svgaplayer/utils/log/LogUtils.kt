// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: the
// player's log helper, writing to the Android log.
package com.opensource.svgaplayer.utils.log

import android.util.Log

object LogUtils {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }
}
