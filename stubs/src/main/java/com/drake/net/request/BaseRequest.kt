// Stand-in for Drake Net (com.drake.net), not served by any registry: a request being built (URL, client, OkHttp builder).
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

abstract class BaseRequest {

    /** HTTP method name. */
    abstract val method: String

    /** Client the call is made on; defaults to NetConfig.okHttpClient at creation. */
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    /** OkHttp builder holding headers and tags; url, method and body are put on it by [buildRequest]. */
    var okHttpRequest: Request.Builder = Request.Builder()

    private var url: String = ""

    /** A full http(s) URL is taken as is; anything else is appended to NetConfig.host. */
    fun setPath(path: String?) {
        val p = path.orEmpty()
        url = if (p.startsWith("http://", true) || p.startsWith("https://", true)) {
            p
        } else {
            val host = NetConfig.host
            when {
                host.isEmpty() -> p
                p.isEmpty() -> host
                host.endsWith("/") && p.startsWith("/") -> host + p.substring(1)
                host.endsWith("/") || p.startsWith("/") -> host + p
                else -> "$host/$p"
            }
        }
    }

    /** Untyped tag of the OkHttp request (Request.tag()). */
    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    /** Replaces all headers of the request. */
    fun setHeaders(headers: Headers) {
        okHttpRequest.headers(headers)
    }

    /** Name of the file a download is saved as. */
    fun setDownloadFileName(name: String?) {
        okHttpRequest.tag(DownloadFileName::class.java, name?.let { DownloadFileName(it) })
    }

    /** Folder a download is saved in. */
    fun setDownloadDir(name: String?) {
        okHttpRequest.tag(DownloadDir::class.java, name?.let { DownloadDir(it) })
    }

    protected abstract fun buildBody(): RequestBody?

    /** Puts url, method and body on [okHttpRequest] and builds the OkHttp request. */
    open fun buildRequest(): Request {
        return okHttpRequest.url(url.toHttpUrl()).method(method, buildBody()).build()
    }

    /** Sends the request synchronously on [okHttpClient] and converts the body into [R]. */
    inline fun <reified R> execute(): R = executeType(typeOf<R>())

    @PublishedApi
    internal fun <R> executeType(type: KType): R {
        val request = prepare(type)
        val response = try {
            okHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            throw e.toNetException(request)
        }
        return response.convertTo(type)
    }

    /** Suspending variant used by the scoped Get/Post: cancelling the coroutine cancels the call. */
    internal suspend fun <R> awaitType(type: KType): R {
        val request = prepare(type)
        val call = okHttpClient.newCall(request)
        val response = suspendCancellableCoroutine<Response> { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (cont.isActive) cont.resumeWithException(e.toNetException(request))
                }

                override fun onResponse(call: Call, response: Response) {
                    if (cont.isActive) cont.resume(response) else response.close()
                }
            })
        }
        return response.convertTo(type)
    }

    private fun prepare(type: KType): Request {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(type)
        return buildRequest()
    }
}

internal class DownloadFileName(val name: String)

internal class DownloadDir(val dir: String)

internal fun IOException.toNetException(request: Request): IOException = when (this) {
    is NetException -> this
    is SocketTimeoutException -> NetSocketTimeoutException(request, message, this)
    is ConnectException -> NetConnectException(request, message, this)
    else -> NetException(request, message, this)
}

/** Runs the request's converter; failures other than NetException/cancellation become ConvertException. */
@OptIn(ExperimentalStdlibApi::class)
internal fun <R> Response.convertTo(type: KType): R {
    try {
        @Suppress("UNCHECKED_CAST")
        return request.converter().onConvert<R>(type.javaType, this) as R
    } catch (e: CancellationException) {
        closeQuietly()
        throw e
    } catch (e: NetException) {
        closeQuietly()
        throw e
    } catch (e: Throwable) {
        closeQuietly()
        throw ConvertException(this, "An unexpected error occurred in the converter", e)
    }
}

private fun Response.closeQuietly() {
    try {
        close()
    } catch (_: Throwable) {
    }
}

internal fun Request.netConverterTag(): NetConverter? = tag(NetConverter::class.java)
