/*
 * Forwards each emoticon-move response, which carries an Empty payload, to a toast handler through
 * postResponse, without looking at the result code or touching any local emoticon list.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class MoveEmoticonCollector(
    private val liveRequestCallback: ToastResponseHandler<Empty>,
) : FlowCollector<GamResponse<Empty>> {

    suspend fun postResponse(response: GamResponse<Empty>) {
        liveRequestCallback.postValue(response)
    }

    override suspend fun emit(value: GamResponse<Empty>) {
        postResponse(value)
    }
}
