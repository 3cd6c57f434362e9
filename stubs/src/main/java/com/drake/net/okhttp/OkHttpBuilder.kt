// Stand-in for Drake Net (com.drake.net), not served by any registry: OkHttpClient.Builder extensions.
package com.drake.net.okhttp

import com.drake.net.convert.NetConverter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Every request made with the built client carries [converter] as its NetConverter tag (unless the
 * request already has one), so `response.request.converter()` returns it.
 */
fun OkHttpClient.Builder.setConverter(converter: NetConverter): OkHttpClient.Builder {
    interceptors().removeAll { it is NetConverterInterceptor }
    addInterceptor(NetConverterInterceptor(converter))
    return this
}

internal class NetConverterInterceptor(val converter: NetConverter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.tag(NetConverter::class.java) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().tag(NetConverter::class.java, converter).build())
    }
}
