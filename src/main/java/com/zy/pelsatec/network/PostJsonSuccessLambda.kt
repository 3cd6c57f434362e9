package com.zy.pelsatec.network

/**
 * 请求完成结果块
 * @param result 后台返回的string结果
 */
internal fun postJsonSuccess(listener: ResponseCallback<String>, result: String):() -> Unit = {
    listener.onSuccess(result)
}
