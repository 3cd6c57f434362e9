/*
 * Builds a request block that adds each map entry as a parameter.
 */
package com.zy.pelsatec.network

import com.drake.net.request.BodyRequest

/**
 * 将参数逐个写入请求
 * @param value 请求参数集合
 */
internal fun postFormBodyResult(value: Map<String, String>): BodyRequest.() -> Unit = {
    value.forEach {
        this.param(it.key, it.value)
    }
}
