/*
 * Takes each seat-info response the flow emits and, in a main-thread coroutine in the view model's
 * scope, passes it through a success action to the callback.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zentetec.trtc.talk.room.bean.Seats
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class GetSeatUserInfoCollector(
    private val viewModel: RoomViewModel,
    private val onSuccess: (GamResponse<Seats>) -> Unit
) : FlowCollector<GamResponse<Seats>> {
    /**
     * Launches and returns at once, so the upstream flow never waits on the callback.
     */
    override suspend fun emit(value: GamResponse<Seats>) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            GetSeatUserInfoSuccessAction(onSuccess, value).run()
        }
    }
}
