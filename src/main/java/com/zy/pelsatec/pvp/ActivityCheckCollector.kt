/*
 * Forwards every activity-check response emitted by the flow unchanged to the shared
 * ResponseObserver, so its observers receive each result.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class ActivityCheckCollector(
    private val liveRequestCallback: ResponseObserver<Empty>,
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        liveRequestCallback.postValue(value)
    }
}
