// Stand-in for Drake Net (com.drake.net), not served by any registry: request without a body (GET).
package com.drake.net.request

import okhttp3.RequestBody

open class UrlRequest : BaseRequest() {

    override val method: String = "GET"

    override fun buildBody(): RequestBody? = null
}
