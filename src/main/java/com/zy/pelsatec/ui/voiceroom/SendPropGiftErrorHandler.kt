/*
 * Converts a thrown error into a posted result with code -1000 and the message HttpManager derives
 * from it.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.HttpManager

class SendPropGiftErrorHandler(
    private val liveRequestCallback: ResponseObserver<SendGiftResponse>
) {
    fun handle(e: Throwable) {
        liveRequestCallback.postValue(-1000, HttpManager.toErrorMessage(e))
    }
}
