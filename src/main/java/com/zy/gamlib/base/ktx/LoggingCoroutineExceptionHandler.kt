/*
 * Logs uncaught coroutine exceptions under one tag. The first log entry holds the exception's
 * string form, and a second holds its own stack frames joined by newlines. Anything thrown while
 * building that text is swallowed.
 */
package com.zy.gamlib.base.ktx

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("SDCoroutineExceptionHd",  "$exception")
        try {
            val sb = StringBuilder()
            for (st in exception.stackTrace) {
                sb.append(st).also { sb.append("\n") }
            }
            if (!sb.isBlank()) Log.e("SDCoroutineExceptionHd",  "$sb")
        }catch (t: Throwable) {}
    }
}
