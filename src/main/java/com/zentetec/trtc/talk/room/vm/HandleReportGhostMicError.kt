/*
 * Hands the fixed code -1000 to onError on the main thread, inside the view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun RoomViewModel.handleReportGhostMicError(onError: (Int) -> Unit) {
    // If that scope is already cancelled, the block never runs and onError is skipped.
    viewModelScope.launch(Dispatchers.Main) {
        onError(-1000)
    }
}
