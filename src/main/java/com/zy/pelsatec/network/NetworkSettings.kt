package com.zy.pelsatec.network

/**
 * 网络配置类
 * 用于全局配置网络请求的相关设置
 */
object NetworkSettings {
    /** 是否开启调试日志模式 */
    var isDebugMode: Boolean = false
    
    /**
     * 是否开启接口调用日志
     */
    val isLoggingEnabled: Boolean get() = ApiEnvironment.isTestMode
    
    /** API 基础地址 */
    var baseUrl: String = ""

    /** 请求/响应体加解密密钥（EncryptInterceptor 使用），应用启动时设置 */
    var encryptKey: String = ""
}
