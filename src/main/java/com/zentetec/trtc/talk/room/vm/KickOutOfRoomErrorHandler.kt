/*
 * Reports a failed kick-out flow to the error callback on the main thread, through a coroutine in
 * the view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class KickOutOfRoomErrorHandler(
    private val viewModel: RoomViewModel,
    private val onError: (Int) -> Unit
) {
    /**
     * The callback always receives -1000, whatever exception ended the flow.
     */
    fun handle(collector: FlowCollector<GamResponse<Empty>>, e: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            KickOutOfRoomErrorCallback(onError).run()
        }
    }
}
