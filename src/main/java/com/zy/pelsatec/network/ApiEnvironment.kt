/*
 * Holds a test-mode switch and tells whether the base URL avoids the test host.
 */
package com.zy.pelsatec.network

object ApiEnvironment {
    /**
     *是否是测试模式
     */
    var isTestMode = false
    val isNotTestServer: Boolean
        get() = !NetworkSettings.baseUrl
            .contains("https://socialtest.example", true)
}
