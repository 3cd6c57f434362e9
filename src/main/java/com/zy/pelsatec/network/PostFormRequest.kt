/*
 * Sends the map as form parameters to the URL, waits for the raw response body and hands it
 * unparsed to the listener through launchOnMain.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.zy.gamlib.base.ktx.launchOnMain
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postFormRequest(
    url: String, lifecycleOwner: LifecycleOwner, value: Map<String, String>,
    netWorkCallBackListener: ResponseCallback<String>
) {
    // Failures from await propagate out, and onFailure is never called here.
    val json: String = Post<String>(url) {
        val set: Set<Map.Entry<String, String>> = value.entries
        set.forEach { param(it.key, it.value) }
    }.await()

    launchOnMain(lifecycleOwner) { netWorkCallBackListener.onSuccess(json) }
}
