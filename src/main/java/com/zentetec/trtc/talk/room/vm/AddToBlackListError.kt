package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Catch handler for the add-to-blacklist request: reports the failure on the main thread.
class AddToBlackListError(private val viewModel: RoomViewModel,private val onError: () -> Unit) {

    /**
     * Every throwable ends in the same no-argument callback, run later on the main thread and
     * dropped once the view model is cleared.
     */
    suspend operator fun invoke(flow: FlowCollector<GamResponse<Empty>>, e: Throwable){
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onError()
        }
    }
}
