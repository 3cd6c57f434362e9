package com.zy.pelsatec.network

import com.drake.net.request.BodyRequest
import org.json.JSONObject

/**
 * 将Json参数写入请求
 * @param value Json请求参数
 */
internal fun postJsonResult(value: JSONObject?): BodyRequest.() -> Unit = {
    body = HttpManager.jsonToRequestBody(value)
}
