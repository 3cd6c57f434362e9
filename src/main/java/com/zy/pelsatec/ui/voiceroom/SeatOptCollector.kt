/*
 * Relays each response with an empty body from the flow to the live data holder unchanged, without
 * looking at its result code.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseLiveData
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class SeatOptCollector(
    private val observer: ResponseLiveData<Empty>
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        observer.postValue(value)
    }
}
