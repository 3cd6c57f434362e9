/*
 * Bridges a flow of free-bag responses to a ResponseObserver: each emitted value goes straight to
 * postValue through postResponse, unchanged and without any check of its result code.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class ChatFreeBagCollector(
    private val liveRequestCallback: ResponseObserver<FreeBagResponse>,
) : FlowCollector<GamResponse<FreeBagResponse>> {

    suspend fun postResponse(response: GamResponse<FreeBagResponse>) {
        liveRequestCallback.postValue(response)
    }

    override suspend fun emit(value: GamResponse<FreeBagResponse>) {
        postResponse(value)
    }
}
