/*
 * Posts a JSON body, awaits the string reply, then delivers it to the listener on the main thread
 * through postJsonSuccess.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.zy.gamlib.base.ktx.launchOnMain
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 发送JSON POST请求的耗时任务方法
 * @param value Json请求参数集合
 */
suspend fun postJsonCoroutine(scope: CoroutineScope, url: String, lifecycleOwner: LifecycleOwner, value: JSONObject?, listener: ResponseCallback<String>) {
    // A failure throws from await, skipping the listener.
    val result = scope.Post<String>(url, block = postJsonResult(value)).await()
    launchOnMain(lifecycleOwner, postJsonSuccess(listener, result))
}
