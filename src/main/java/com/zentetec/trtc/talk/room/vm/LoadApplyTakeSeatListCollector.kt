/*
 * Delivers each GamResponse<ApplyEntity> emitted by a flow to onSuccess on the main thread, bound
 * to the view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zentetec.trtc.talk.room.bean.ApplyEntity
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoadApplyTakeSeatListCollector(
    private val model: RoomViewModel,
    private val onSuccess: (GamResponse<ApplyEntity>) -> Unit
) : FlowCollector<GamResponse<ApplyEntity>> {
    override suspend fun emit(response: GamResponse<ApplyEntity>) {
        // Once the view model's scope is cancelled, any delivery not yet started is dropped and
        // onSuccess is not called.
        model.viewModelScope.launch(Dispatchers.Main) {
            onSuccess(response)
        }
    }
}
