/*
 * Receives each response from the flow and, in a main-thread coroutine in the view model's scope,
 * wraps it in a success action whose run passes it to the callback.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DisableSendingMessageByAdminCollector(
    private val viewModel: RoomViewModel,
    private val success: (GamResponse<Empty>) -> Unit
) : FlowCollector<GamResponse<Empty>> {
    /**
     * Returns as soon as the coroutine is launched, so the flow does not wait for the callback to
     * finish.
     */
    override suspend fun emit(value: GamResponse<Empty>) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            DisableSendingMessageByAdminSuccessAction(success, value).run()
        }
    }
}
