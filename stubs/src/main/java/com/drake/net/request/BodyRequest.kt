// Stand-in for Drake Net (com.drake.net), not served by any registry: request with a body (POST).
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

open class BodyRequest : BaseRequest() {

    override val method: String = "POST"

    /** Explicit body; when null the form parameters are sent as a form body. */
    var body: RequestBody? = null

    private val form = FormBody.Builder()

    /** Adds a form field; a null value is skipped. */
    fun param(name: String, value: String?) {
        if (value != null) form.add(name, value)
    }

    /** Sends [body] as a JSON body. */
    fun json(body: JSONObject?) {
        json(body?.toString())
    }

    /** Sends [body] (JSON text) as a JSON body. */
    fun json(body: String?) {
        this.body = body.orEmpty().toRequestBody(JSON)
    }

    override fun buildBody(): RequestBody = body ?: form.build()

    private companion object {
        val JSON = "application/json;charset=utf-8".toMediaType()
    }
}
