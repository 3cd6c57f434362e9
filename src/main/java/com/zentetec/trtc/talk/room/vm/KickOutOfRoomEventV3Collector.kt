/*
 * Forwards each GamResponse<Empty> emitted by a flow to onSuccess on the main thread, inside the
 * view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KickOutOfRoomEventV3Collector(
    private val model: RoomViewModel,
    private val onSuccess: (GamResponse<Empty>) -> Unit
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(response: GamResponse<Empty>) {
        // emit returns as soon as the launch is queued, so the flow does not wait for onSuccess to
        // finish.
        model.viewModelScope.launch(Dispatchers.Main) {
            onSuccess(response)
        }
    }
}
