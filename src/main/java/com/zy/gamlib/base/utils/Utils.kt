package com.zy.gamlib.base.utils

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun openRouterUrl(routerUrl: String) {
}

/**
 * The first call to action comes after one interval. action runs in the caller's context, and
 * catch does not cover exceptions thrown by action.
 */
suspend fun startPolling(intervals: Long, action: () -> Unit) {
    flow {
        delay(intervals)
        while (true) {
            emit(0)
            delay(intervals)
        }
    }.catch {
        Log.e("flow","startPolling: $it")
    }.flowOn(Dispatchers.Default)
        .collect {
            action.invoke()
        }
}

fun postEvent(event: Any) {
    StickyEventBus.post(event)
}
