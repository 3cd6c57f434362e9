/*
 * Handles the result of liking an emoticon by launching work through launchOnMainScope on the
 * given scope. That work stores any returned emoticon in EmoticonCollectionManager, then passes
 * the full response to the toast handler.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchOnMainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LikeEmoticonCollector(
    private val scope: CoroutineScope,
    private val liveRequestCallbackV2: ToastResponseHandler<EmoticonWrapper>,
) : FlowCollector<GamResponse<EmoticonWrapper>> {

    private fun saveEmoticonAndPost(
        response: GamResponse<EmoticonWrapper>,
        liveRequestCallbackV2: ToastResponseHandler<EmoticonWrapper>,
    ) {
        // The result code is not checked here, so any response carrying data adds its emoticon,
        // and a response with null data is still posted.
        response.data?.let { data ->
            EmoticonCollectionManager.addEmoticon(data.emoticon)
        }
        liveRequestCallbackV2.postValue(response)
    }

    suspend fun postLikeResult(response: GamResponse<EmoticonWrapper>) {
        scope.launchOnMainScope {
            saveEmoticonAndPost(response, liveRequestCallbackV2)
        }
    }

    override suspend fun emit(value: GamResponse<EmoticonWrapper>) {
        postLikeResult(value)
    }
}
