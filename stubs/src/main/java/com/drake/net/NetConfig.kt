// Stand-in for Drake Net (com.drake.net), not served by any registry: global settings (host, client, interceptor).
package com.drake.net

import android.content.Context
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {

    /** Prefix for request paths that are not full URLs. */
    var host: String = ""

    /** Client used by every new request (a request may replace it with its own okHttpClient). */
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Run on every request before it is built. */
    var requestInterceptor: RequestInterceptor? = null

    internal var app: Context? = null

    /** Sets the host and builds [okHttpClient] from [config]. */
    fun initialize(
        host: String = "",
        context: Context? = null,
        config: OkHttpClient.Builder.() -> Unit = {}
    ) {
        NetConfig.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
