/*
 * Lazily builds one shared OkHttp client with eight-second connect and read timeouts, common
 * headers, optional body logging and encryption.
 */
package com.zy.pelsatec.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

val shortTimeOkHttpClient: OkHttpClient by lazy {
    val httpBuilder = OkHttpClient.Builder()
    httpBuilder.connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
    val logging = HttpLoggingInterceptor(HttpManager.JsonLogger())
    // 设置拦截器日志级别
    logging.level = HttpLoggingInterceptor.Level.BODY
    // 通用头信息拦截器
    httpBuilder.addInterceptor(CommonHeaderInterceptor())
    // 日志拦截器，仅在调试模式下添加
    if (NetworkSettings.isDebugMode) {
        // isDebugMode is read only at first access, so later changes leave this client unchanged.
        httpBuilder.addInterceptor(logging)
    }
    // 加解密拦截器，最后添加
    httpBuilder.addInterceptor(EncryptInterceptor())
    httpBuilder.build()
}
