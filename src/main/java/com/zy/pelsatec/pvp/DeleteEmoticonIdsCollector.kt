/*
 * Same flow as deletion by Emoticon objects, but the selection is already a list of ids. emit
 * posts the response, then removes each id from the local collection on the main scope when the
 * response succeeds.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchOnMainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeleteEmoticonIdsCollector(
    private val liveRequestCallback: ToastResponseHandler<Empty>,
    private val scope: CoroutineScope,
    private val selectList: List<Int>,
) : FlowCollector<GamResponse<Empty>> {
    private fun removeSelectedEmoticonIds(response: GamResponse<Empty>, selectList: List<Int>) {
        // A non-zero resultCode skips all removals, so the local collection only changes after the
        // server accepts the delete.
        if (response.resultCode == 0) {
            selectList.forEach { EmoticonCollectionManager.removeEmoticon(it) }
            // Called once after the batch, even when the id list is empty.
            EmoticonCollectionManager.update()
        }
    }

    override suspend fun emit(value: GamResponse<Empty>) {
        liveRequestCallback.postValue(value)
        val selectListFinal = selectList
        scope.launchOnMainScope {
            removeSelectedEmoticonIds(value, selectListFinal)
        }
    }
}
