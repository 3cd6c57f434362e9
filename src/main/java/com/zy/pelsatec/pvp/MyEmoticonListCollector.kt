/*
 * Collects the "my emoticons" list response. It posts the response to the toast handler, then
 * refreshes the local emoticon collection on the main scope from the returned list.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchOnMainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MyEmoticonListCollector(
    private val liveRequestCallback: ToastResponseHandler<EmoticonPackget>,
    private val scope: CoroutineScope,
) : FlowCollector<GamResponse<EmoticonPackget>> {
    private fun refreshMyEmoticons(response: GamResponse<EmoticonPackget>) {
        // If data or myEmoticons is null, nothing is flagged or cleared and the current collection
        // stays. A non-null empty list still clears it.
        response.data?.myEmoticons?.let { emoticons ->
            EmoticonCollectionManager.flag()
            // Clearing before adding means the collection afterwards holds only the returned
            // emoticons instead of adding them to older entries.
            EmoticonCollectionManager.clearEmoticons()
            EmoticonCollectionManager.addAllEmoticons(emoticons)
        }
    }

    override suspend fun emit(value: GamResponse<EmoticonPackget>) {
        liveRequestCallback.postValue(value)
        scope.launchOnMainScope {
            refreshMyEmoticons(value)
        }
    }
}
