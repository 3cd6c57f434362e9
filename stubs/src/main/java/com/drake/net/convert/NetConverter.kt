// Stand-in for Drake Net (com.drake.net), not served by any registry: turns an OkHttp response into the requested type.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.ServerResponseException
import com.drake.net.response.file
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * Converts [Response] into the type the caller asked for ([succeed] is the full java type, e.g. a
 * ParameterizedType for generic classes). Set on the client with OkHttpClient.Builder.setConverter.
 */
interface NetConverter {

    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    /** Used when no converter was set: String, ByteString, byte[], File and Response only. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (response.code >= 500) throw ServerResponseException(response, response.message)
            if (succeed == Response::class.java) return response as R
            if (response.isSuccessful) {
                when {
                    succeed == String::class.java -> return response.body?.string() as R?
                    succeed == ByteString::class.java -> return response.body?.byteString() as R?
                    succeed == ByteArray::class.java ||
                        (succeed is GenericArrayType && succeed.genericComponentType == Byte::class.javaPrimitiveType) ->
                        return response.body?.bytes() as R?
                    succeed == File::class.java -> return response.file() as R?
                }
            }
            throw ConvertException(response, "An exception occurred while converting the NetConverter.DEFAULT")
        }
    }
}
