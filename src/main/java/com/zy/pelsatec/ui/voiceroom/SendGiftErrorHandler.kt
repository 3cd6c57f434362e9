/*
 * Turns a thrown error into a -1000 result on the observer, carrying HttpManager's message for the
 * throwable.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.HttpManager

class SendGiftErrorHandler(
    private val liveRequestCallback: ResponseObserver<SendGiftResponse>
) {
    fun handle(e: Throwable) {
        liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(e))
    }
}
