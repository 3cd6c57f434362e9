package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Catch handler for the role change request: reports error code -1000 on the main thread.
class ChangeUserRole0Error(private val viewModel: RoomViewModel, private val error: (Int) -> Unit) {

    suspend operator fun invoke(flow: FlowCollector<GamResponse<Empty>>, e: Throwable){
        // Any throwable becomes code -1000, reported on the main thread; nothing is reported if
        // the view model is already cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            error(-1000)
        }
    }
}
