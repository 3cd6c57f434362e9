package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the role change response and passes it on on the main thread.
class ChangeUserRoleSuccess<T>(private val viewModel: RoomViewModel, private val success: (GamResponse<Empty>) -> Unit): FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        // emit returns before success runs; the response reaches it on the main thread, or never
        // if the view model's scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            success(value)
        }
    }

}
