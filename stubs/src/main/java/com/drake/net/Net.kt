// Stand-in for Drake Net (com.drake.net), not served by any registry: request factory.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest

object Net {

    /** GET request to [path] (a full URL, or a path joined to NetConfig.host). */
    fun get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): UrlRequest {
        return UrlRequest().apply {
            setPath(path)
            if (tag != null) tag(tag)
            block?.invoke(this)
        }
    }

    /** POST request to [path] (a full URL, or a path joined to NetConfig.host). */
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        return BodyRequest().apply {
            setPath(path)
            if (tag != null) tag(tag)
            block?.invoke(this)
        }
    }
}
