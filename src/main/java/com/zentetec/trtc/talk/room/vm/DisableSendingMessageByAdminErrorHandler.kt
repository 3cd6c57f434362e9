/*
 * Turns a failed flow into a call to the error callback on the main thread. The call is launched
 * in the view model's scope, and its code comes from the error callback class.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DisableSendingMessageByAdminErrorHandler(
    private val viewModel: RoomViewModel,
    private val error: (Int) -> Unit
) {
    /**
     * Whatever the throwable, the callback gets the same fixed code, so callers cannot tell
     * failures apart.
     */
    fun handle(collector: FlowCollector<GamResponse<Empty>>, e: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            DisableSendingMessageByAdminErrorCallback(error).run()
        }
    }
}
