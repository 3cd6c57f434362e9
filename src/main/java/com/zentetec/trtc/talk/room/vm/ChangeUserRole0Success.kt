package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the role change response and passes it on on the main thread.
class ChangeUserRole0Success<T>(private val viewModel: RoomViewModel, private val success: (GamResponse<Empty>) -> Unit): FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        // Does not wait for success to finish; the response is handed over on the main thread
        // unless the view model's scope is cancelled first.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            success(value)
        }
    }

}
