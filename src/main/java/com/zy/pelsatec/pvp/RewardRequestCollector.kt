/*
 * Hands each lucky-bag reward response from the flow directly to the ResponseObserver, with no
 * success check, so observers also see failed result codes.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class RewardRequestCollector(
    private val liveRequestCallback: ResponseObserver<LuckyBagEvent>,
) : FlowCollector<GamResponse<LuckyBagEvent>> {
    override suspend fun emit(value: GamResponse<LuckyBagEvent>) {
        liveRequestCallback.postValue(value)
    }
}
