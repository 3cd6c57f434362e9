/*
 * Forwards each add-to-blacklist response that a flow emits to onSuccess, running it on the main
 * dispatcher in the view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the add-to-blacklist response and passes it on on the main thread.
class AddToBlackListSuccess<T>(private val viewModel: RoomViewModel, private val onSuccess: (GamResponse<Empty>) -> Unit): FlowCollector<GamResponse<Empty>> {
    /**
     * Returns as soon as the coroutine is launched, so collection does not wait for onSuccess to
     * finish.
     */
    override suspend fun emit(value: GamResponse<Empty>) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onSuccess(value)
        }
    }

}
