package com.zentetec.trtc.talk.room.vm

/**
 * Calls onError with the fixed code -1000 at once, on the caller's thread.
 */
fun RoomViewModel.handleLoadApplyTakeSeatListError(onError: (Int) -> Unit) {
    onError(-1000)
}
