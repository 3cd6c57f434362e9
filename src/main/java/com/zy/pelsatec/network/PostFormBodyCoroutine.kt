/*
 * Posts form parameters, awaits the string reply, then passes it to the listener on the main
 * thread.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.zy.gamlib.base.ktx.launchOnMain
import kotlinx.coroutines.CoroutineScope

/**
 * 发送表单POST请求的耗时任务方法
 * @param value 表单参数集合
 */
suspend fun postFormBodyCoroutine(scope: CoroutineScope,url: String, lifecycleOwner: LifecycleOwner, value: Map<String, String>, listener: ResponseCallback<String>) {
    // If the request fails, await throws and onSuccess is never called.
    val result = scope.Post<String>(url, block = postFormBodyResult(value)).await()
    launchOnMain(lifecycleOwner) {
        listener.onSuccess(result)
    }
}
