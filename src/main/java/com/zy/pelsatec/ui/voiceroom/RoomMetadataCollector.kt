/*
 * Passes each response with an empty body from the flow straight to the observer, leaving any
 * result-code check to it.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class RoomMetadataCollector(
    private val observer: ResponseObserver<Empty>
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        observer.postValue(value)
    }
}
