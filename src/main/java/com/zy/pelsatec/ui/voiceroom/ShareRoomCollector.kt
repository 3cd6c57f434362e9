/*
 * Relays each response with an empty body from the flow to the observer unchanged, leaving result
 * handling to the observer.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class ShareRoomCollector(
    private val observer: ResponseObserver<Empty>
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        observer.postValue(value)
    }
}
