/*
 * Bridges a flow of GIF emoji list responses to a ResponseObserver: each emitted value passes
 * through postResponse to postValue unchanged, whatever its result code or data.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.GifEmojiResponse
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class EmoticonListCollector(
    private val liveRequestCallback: ResponseObserver<GifEmojiResponse>,
) : FlowCollector<GamResponse<GifEmojiResponse>> {

    suspend fun postResponse(response: GamResponse<GifEmojiResponse>) {
        liveRequestCallback.postValue(response)
    }

    override suspend fun emit(value: GamResponse<GifEmojiResponse>) {
        postResponse(value)
    }
}
