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
 * The first call to g comes after one interval. g runs in the caller's context, and catch does not
 * cover exceptions thrown by g.
 */
suspend fun startPolling(intervals: Long, g: () -> Unit) {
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
            g.invoke()
        }
}

fun postEvent(event: Any) {
    StickyEventBus.post(event)
}
