/*
 * Passes the fixed code -1000 to onError on the main thread, inside the view model's scope.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun RoomViewModel.handleKickOutOfRoomV2Error(onError: (Int) -> Unit) {
    // Launched, so onError runs after this function returns, not during it.
    viewModelScope.launch(Dispatchers.Main) {
        onError(-1000)
    }
}
