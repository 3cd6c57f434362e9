/*
 * Adds a random requestId header to outgoing requests and, when a user token exists and the URL
 * contains the base URL, a Bearer Authorization header as well. For those authorized calls it
 * reads the whole response body and checks its JSON resultCode. On 401 it posts a module-registry
 * logout to the main thread. Reading consumes the body, so the response is rebuilt with the same
 * text and content type for later readers.
 */
package com.zy.pelsatec.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.liteav.login.UserInfo
import com.zy.gamlib.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.UUID

class CommonHeaderInterceptor : Interceptor {
    val tag = "CommonHeaderInterceptor"
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuilder = chain.request().newBuilder()
        val uniqueId = UUID.randomUUID().toString()
        val requestToken = requestBuilder.addHeader("requestId", uniqueId)
        val tokenStr = UserInfo.getInstance().token

        // With no token (no one logged in), the request goes out with only the requestId header and the
        // response is not inspected.
        if (tokenStr.isNullOrBlank()) {
            val newRequest = requestToken.build()
            return chain.proceed(newRequest)
        }
        //检查api接口是否包含BaseUrl，不包含就不做处理
        if (!originRequest.url.toString().contains(NetworkSettings.baseUrl)) {
            return chain.proceed(originRequest)
        }
        var newRequest =
            requestToken.header("Authorization", "Bearer " + tokenStr)
                .method(originRequest.method, originRequest.body)
                .build()

        val originResponse = chain.proceed(newRequest)
        val bodyReader = originResponse.body
        // string() consumes the body stream, so the text is kept here and reused to build the
        // replacement body below.
        val bodyContent = bodyReader?.string()
        bodyReader?.close()

        var bodyResponse: String? = ""
        try {
            bodyResponse = bodyContent
            if (bodyResponse != null && bodyResponse.isNotBlank()) {
                // A body that isn't a JSON object throws here; the catch only logs it, and the
                // response still passes through unchanged in content.
                val resultCode = JSONObject(bodyResponse).optInt("resultCode")
                if (resultCode == 401) {
                    // Logout runs later on the main thread, and this response is still returned to
                    // the caller as usual.
                    ThreadUtils.getMainHandler().post {
                        BaseApplication.application.getModuleRegistry().logout()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.e("${tag} bodyContent:${bodyContent}",   " url:${originRequest.url}")

        }

        var responseBuilder = originResponse.newBuilder()
        // A null or blank body becomes an empty string; for example, a body of only spaces is
        // passed on as "".
        val newResponseBody = if (bodyContent.isNullOrBlank()) "" else bodyContent
        responseBuilder = responseBuilder.body(
            ResponseBody.create(
                bodyReader?.contentType(),
                newResponseBody
            )
        )

        return responseBuilder.build()
    }
}
