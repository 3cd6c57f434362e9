// Stand-in for Drake Net (com.drake.net), not served by any registry: base of the errors a request can end in.
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

/** A request failed; carries the request that was sent. */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
