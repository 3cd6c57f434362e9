/*
 * Starts coroutines in a ViewModel's viewModelScope on the main, IO or default dispatcher, so they
 * are cancelled when that scope is cancelled. Each launcher adds an exception handler to the
 * coroutine context. Unless a caller passes its own, every call creates a new handler that prints
 * the stack trace.
 */
package com.zy.gamlib.base.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launchOnMain(
    exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // With the handler in the launch context, an exception that escapes block is reported to it
    // instead of going to the thread's uncaught-exception handling. Cancellation exceptions never
    // reach it.
    return viewModelScope.launch(Dispatchers.Main + exceptionHandler, block = block)
}

fun ViewModel.launchOnIO(
    exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    },
    block: suspend CoroutineScope.() -> Unit
): Job {
    return viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = block)
}

fun ViewModel.launchOnDefault(
    exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    },
    block: suspend CoroutineScope.() -> Unit
): Job {
    return viewModelScope.launch(Dispatchers.Default + exceptionHandler, block = block)
}
