/*
 * Turns HttpManager.postRequest into a suspend call. The caller waits until one callback fires,
 * and that outcome is then forwarded to the listener. The type falls back to "common".
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun postBlocking(
    lifecycleOwner: LifecycleOwner, code: Int, key: String? = null, value: Any? = null,
    tClass: Class<*>, type: String? = null , netWorkCallBackListener:ResponseCallback<Any?>
) {
    // Every callback resumes with an empty string, so only one of them may fire per request.
    suspendCoroutine<String> {
        HttpManager.postRequest(
            lifecycleOwner, "", "", code, key, value,
            @Suppress("UNCHECKED_CAST") (tClass as Class<Any?>),
            object : ResponseCallback<Any?>() {
                override fun onFailure(errorCode: Int, message: String?) {
                    it.resume("")
                    netWorkCallBackListener.onFailure(errorCode, message)
                }

                override fun onServerFailure(errorCode: Int, message: String?) {
                    it.resume("")
                    netWorkCallBackListener.onServerFailure(errorCode, message)
                }

                // Unlike the failure paths, this one calls the listener before resuming.
                override fun onSuccess(data: Any?) {
                    netWorkCallBackListener.onSuccess(data)
                    it.resume("")
                }
            },
            type ?: "common")
    }
}
