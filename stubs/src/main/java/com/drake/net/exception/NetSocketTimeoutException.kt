// Stand-in for Drake Net (com.drake.net), not served by any registry: a connect/read/write timeout.
package com.drake.net.exception

import okhttp3.Request

/** Thrown when the call times out (java.net.SocketTimeoutException). */
class NetSocketTimeoutException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
