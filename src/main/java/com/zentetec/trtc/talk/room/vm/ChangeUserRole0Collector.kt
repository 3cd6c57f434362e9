/*
 * Hands each response the flow emits to the success callback on the main thread. It launches a
 * coroutine in the view model's scope, so emit returns before the callback runs, and nothing runs
 * once that scope is cancelled.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChangeUserRole0Collector(
    private val viewModel: RoomViewModel,
    private val success: (GamResponse<Empty>) -> Unit
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(value: GamResponse<Empty>) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            success(value)
        }
    }
}
