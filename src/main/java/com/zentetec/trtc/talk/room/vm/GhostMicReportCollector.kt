/*
 * Hands each emitted ghost-mic report response to onSuccess on the main thread by launching in the
 * view model's scope, so emit returns without waiting and nothing runs once that scope is
 * cancelled.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope

import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 幽灵麦上报结果收集器
 */
internal class GhostMicReportCollector(
    private val viewModel: RoomViewModel,
    private val onSuccess: (GamResponse<Empty>) -> Unit
) : FlowCollector<GamResponse<Empty>> {
    override suspend fun emit(response: GamResponse<Empty>) {
        // 在 ViewModel 的协程作用域中切到主线程回调
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onSuccess(response)
        }
    }
}
