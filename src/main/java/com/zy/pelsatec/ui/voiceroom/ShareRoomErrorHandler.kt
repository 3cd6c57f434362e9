/*
 * Reports a thrown error to the observer as code -1000, plus HttpManager's message for the
 * throwable.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty

class ShareRoomErrorHandler(
    private val liveRequestCallback: ResponseObserver<Empty>
) {
    fun handle(e: Throwable) {
        liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(e))
    }
}
