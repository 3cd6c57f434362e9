package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse

/**
 * One result of a voice party request as the view model hands it on: still loading, the data of a
 * successful reply, or the server's error code with the cause.
 */
sealed class NetResult<out T> {
    object Loading : NetResult<Nothing>()
    class Success<T>(val data: T?) : NetResult<T>()
    class Error(val errorObject: ErrorObject, val throwable: Throwable) : NetResult<Nothing>()
}

/** The error a request ended with: the server's result code. */
class ErrorObject(val errorCode: Int)

/** A failed request: the result code as text and the message to show. */
class LiveRequestException(val code: String, override val message: String) : Exception(message)

object ExceptionUtils {
    /** The message to show for a failure. */
    fun parseException(e: Throwable): String = HttpManager.toErrorMessage(e)
}

/** A reply with result code 0 is a success; any other code is the server's error. */
fun <T> GamResponse<T>.toNetResult(): NetResult<T> =
    if (resultCode == 0) NetResult.Success(data)
    else NetResult.Error(ErrorObject(resultCode), RuntimeException(resultInfo ?: ""))

/** Hands the data of a successful reply to the observer. */
fun <T> ResponseObserver<T>.onSuccess(data: T?) {
    postValue(GamResponse<T>().also {
        it.resultCode = 0
        it.data = data
    })
}

/** Hands a failure to the observer as its result code and message. */
fun <T> ResponseObserver<T>.onError(e: LiveRequestException) {
    postValue(e.code.toIntOrNull() ?: -1, e.message)
}
