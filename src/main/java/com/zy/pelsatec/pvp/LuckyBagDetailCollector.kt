/*
 * Bridges a flow of lucky bag detail responses to a ResponseObserver, handing each emitted value
 * to postValue through postResponse, with no filtering or transformation.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class LuckyBagDetailCollector(
    private val liveRequestCallback: ResponseObserver<LuckyBagEvent>,
) : FlowCollector<GamResponse<LuckyBagEvent>> {

    suspend fun postResponse(response: GamResponse<LuckyBagEvent>) {
        liveRequestCallback.postValue(response)
    }

    override suspend fun emit(value: GamResponse<LuckyBagEvent>) {
        postResponse(value)
    }
}
