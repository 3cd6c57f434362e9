// Stand-in for Drake Net (com.drake.net), not served by any registry: the server answered with an error status.
package com.drake.net.exception

import okhttp3.Response

/** Thrown for server-side error responses (5xx). */
class ServerResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
