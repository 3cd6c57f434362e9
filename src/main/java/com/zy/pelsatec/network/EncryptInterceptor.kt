/*
 * Encrypts POST bodies sent to the configured base URL with CryptoUtils and the module registry's
 * key, then decrypts the response body with the same key before handing it on. Requests pass
 * through unchanged when the method isn't POST, the body is absent or blank, the URL lacks the
 * base URL, or the path matches an exclusion. In debug mode outside test mode, encryption is
 * skipped and every query parameter named a is removed.
 */
package com.zy.pelsatec.network

import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.crypto.CryptoUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class EncryptInterceptor : Interceptor {
    val tag = "EncryptInterptor"
    /**
     * Writes the request body into a buffer to get its text, which serves both for the blank check
     * and as the plaintext to encrypt.
     */
    fun readBody(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val httpUrl = request.url
        // This check comes first, so in debug mode none of the checks below run, including the
        // base URL check.
        if (NetworkSettings.isDebugMode && !ApiEnvironment.isTestMode) {
            val url: HttpUrl =
                httpUrl.newBuilder().removeAllEncodedQueryParameters("a").build()
            request = request.newBuilder().url(url).build()
            return chain.proceed(request)
        }
        if (request.method != "POST") {
            return chain.proceed(request)
        }
        val body = request.body ?: return chain.proceed(request)
        //检查api接口是否包含BaseUrl，不包含就不做处理
        if (!httpUrl.toString().contains(NetworkSettings.baseUrl)) {
            return chain.proceed(request)
        }

        val url = httpUrl.encodedPath ?: ""
        val host = httpUrl.host
        if (url.contains("/api/deviceLog") || url.contains("as.dun.163.com")) {
            return chain.proceed(request)
        }

        val oldParams = readBody(body)
        if (oldParams.isNullOrBlank()) {
            return chain.proceed(request)
        }
        val encrypted = CryptoUtils.encrypt(oldParams, BaseApplication.application.getModuleRegistry().getEncryptKey())

        request = request.newBuilder().apply {
            // The replacement body is sent as UTF-8 JSON whatever the original content type was.
            val encryptedBody = encrypted.toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
            method(request.method, encryptedBody)
        }.build()

        val response = chain.proceed(request)
        val responseBody = response.body
        val bodyReader = response.body
        var bodyContent = bodyReader?.string()
        responseBody?.close()
        //解密返回 body
        if (bodyContent != null && bodyContent.isNotEmpty()) {
            val decrypted = CryptoUtils.decrypt(bodyContent, BaseApplication.application.getModuleRegistry().getEncryptKey())
            // If decryption yields null or empty, the raw response text is passed on as received.
            if (!decrypted.isNullOrEmpty()) {
                bodyContent = decrypted
            }
        } else{
            bodyContent = ""
        }
        return response.newBuilder().body(
            ResponseBody.create(
                responseBody?.contentType(),
                bodyContent ?: ""
            )
        ).build()
    }
}
