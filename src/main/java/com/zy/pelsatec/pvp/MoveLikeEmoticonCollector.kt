/*
 * Applies the outcome of moving a liked emoticon to the local collection. Work is launched through
 * launchOnMainScope on the given scope, and the index fixed at construction picks which entry is
 * taken out and added back. Every response is then posted to the toast handler, whatever its code.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.component.face.Emoticon
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchOnMainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MoveLikeEmoticonCollector(
    private val scope: CoroutineScope,
    private val index: Int,
    private val liveRequestCallbackV2: ToastResponseHandler<Empty>,
) : FlowCollector<GamResponse<Empty>> {

    private fun moveLikeEmoticonAndPost(
        response: GamResponse<Empty>,
        index: Int,
        liveRequestCallbackV2: ToastResponseHandler<Empty>,
    ) {
        // Only result code 0 changes EmoticonCollectionManager, so a failed move leaves the local
        // collection as it was while still reporting the response.
        if (response.resultCode == 0) {
            // When removeEmoticon gives null, nothing is added back, and the response is still
            // posted.
            val emoticon: Emoticon? = EmoticonCollectionManager.removeEmoticon(index)
            if (emoticon != null) {
                EmoticonCollectionManager.addEmoticon(emoticon)
            }
        }
        liveRequestCallbackV2.postValue(response)
    }

    suspend fun postMoveResult(response: GamResponse<Empty>) {
        scope.launchOnMainScope {
            moveLikeEmoticonAndPost(response, index, liveRequestCallbackV2)
        }
    }

    override suspend fun emit(value: GamResponse<Empty>) {
        postMoveResult(value)
    }
}
