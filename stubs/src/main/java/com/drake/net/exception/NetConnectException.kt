// Stand-in for Drake Net (com.drake.net), not served by any registry: the server could not be connected.
package com.drake.net.exception

import okhttp3.Request

/** Thrown when the connection to the server fails (java.net.ConnectException). */
class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
