package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse

/**
 * One result of a voice party request as the view model hands it on: still loading, the server's
 * reply (whatever its result code), or a failed request with its code and cause. The view model has
 * a branch for each; a request that fails here throws, and its .catch answers it.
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

/**
 * Every reply the server gave is a success of the request, its result code included: the observers
 * check the code themselves (ResponseObserver.onSuccessful). A request that failed throws instead.
 */
fun <T> GamResponse<T>.toNetResult(): NetResult<GamResponse<T>> = NetResult.Success(this)

/** Hands the server's reply to the observer. */
fun <T> ResponseObserver<T>.onSuccess(response: GamResponse<T>?) {
    postValue(response ?: GamResponse<T>())
}

/** Hands a failure to the observer as its result code and message. */
fun <T> ResponseObserver<T>.onError(e: LiveRequestException) {
    postValue(e.code.toIntOrNull() ?: -1, e.message)
}
