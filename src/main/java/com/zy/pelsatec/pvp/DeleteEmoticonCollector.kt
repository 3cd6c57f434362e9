/*
 * Collects the response to deleting a set of emoticons and posts it to the toast handler. On
 * success it also removes those emoticons from the local collection. emit posts first and then
 * launches the removal on the main scope, so the post always happens before the removal is
 * scheduled.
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

class DeleteEmoticonCollector(
    private val liveRequestCallback: ToastResponseHandler<Empty>,
    private val scope: CoroutineScope,
    private val selectList: List<Emoticon>,
) : FlowCollector<GamResponse<Empty>> {
    private fun removeSelectedEmoticons(response: GamResponse<Empty>, selectList: List<Emoticon>) {
        // Only resultCode 0 counts as success. With any other code nothing is removed, so a failed
        // delete of three emoticons leaves all three in place.
        if (response.resultCode == 0) {
            selectList.forEach { EmoticonCollectionManager.removeEmoticon(it.id) }
            // Runs once after the whole batch, so a successful response with an empty list still
            // triggers exactly one update.
            EmoticonCollectionManager.update()
        }
    }

    override suspend fun emit(value: GamResponse<Empty>) {
        liveRequestCallback.postValue(value)
        val selectListFinal = selectList
        scope.launchOnMainScope {
            removeSelectedEmoticons(value, selectListFinal)
        }
    }
}
