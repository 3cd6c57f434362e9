package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Catch handler for the role change request: reports error code -1000 on the main thread.
class ChangeUserRoleError(private val viewModel: RoomViewModel, private val error: (Int) -> Unit) {

    suspend operator fun invoke(flow: FlowCollector<GamResponse<Empty>>, e: Throwable){
        // Every throwable maps to code -1000, delivered later on the main thread and dropped once
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            error(-1000)
        }
    }
}
