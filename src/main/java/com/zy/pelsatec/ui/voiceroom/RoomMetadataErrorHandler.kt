/*
 * Reports a thrown error to the observer as the fixed code -1000, with a message built from the
 * throwable.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty

class RoomMetadataErrorHandler(
    private val liveRequestCallbackV2: ResponseObserver<Empty>
) {
    fun handle(e: Throwable) {
        liveRequestCallbackV2.postValue(-1000, HttpManager.toErrorMessage(e))
    }
}
