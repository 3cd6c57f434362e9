// Stand-in for Drake Net (com.drake.net), not served by any registry: the response body could not be converted.
package com.drake.net.exception

import okhttp3.Response

/** Thrown when a converter cannot turn the response into the requested type. */
class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
