/*
 * Turns an exception from the emoticon list request into an observer update, posting code -1000
 * along with the text HttpManager.toErrorMessage derives from the throwable.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.GifEmojiResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun emoticonListError(
    liveRequestCallback: ResponseObserver<GifEmojiResponse>,
    collector: FlowCollector<GamResponse<GifEmojiResponse>>,
    e: Throwable,
) {
    liveRequestCallback.postValue(
        -1000,
        HttpManager.toErrorMessage(
            e,
        ),
    )
    HttpManager.toErrorMessage(e)
}
