// Stand-in for Drake Net (com.drake.net), not served by any registry: hook run on every request before it is built.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Set on NetConfig.requestInterceptor; may add headers/params to each request before it is sent. */
interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
