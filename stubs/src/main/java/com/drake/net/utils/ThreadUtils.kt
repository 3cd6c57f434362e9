// Stand-in for Drake Net (com.drake.net), not served by any registry: main-thread helper.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] at once on the main thread, or posts it there from any other thread. */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
