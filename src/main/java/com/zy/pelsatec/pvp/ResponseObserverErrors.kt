package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager

/**
 * Posts a failed request to the observer as code -1000 with HttpManager's message for [e], as the
 * error handlers of this package do.
 */
internal fun ResponseObserver<*>.postError(e: Throwable) {
    postValue(-1000, HttpManager.toErrorMessage(e))
}
