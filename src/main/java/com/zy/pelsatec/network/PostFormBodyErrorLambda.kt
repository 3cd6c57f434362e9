package com.zy.pelsatec.network

/**
 * 请求错误结果块
 */
internal fun postFormBodyError(listener: ResponseCallback<String>, error: Throwable):() -> Unit = {
    listener.onServerFailure(-1000, HttpManager.toErrorMessage(error))
}
