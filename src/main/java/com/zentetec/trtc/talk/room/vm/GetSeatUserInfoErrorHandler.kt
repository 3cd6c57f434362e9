/*
 * Turns a seat-info flow failure into a main-thread call to the error callback, launched in the
 * view model's scope through the error callback class.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zentetec.trtc.talk.room.bean.Seats
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GetSeatUserInfoErrorHandler(
    private val viewModel: RoomViewModel,
    private val onError: (Int) -> Unit
) {
    /**
     * Every throwable leads to the same fixed code, so the cause of the failure is not passed on.
     */
    fun handle(collector: FlowCollector<GamResponse<Seats>>, e: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            GetSeatUserInfoErrorCallback(onError).run()
        }
    }
}
