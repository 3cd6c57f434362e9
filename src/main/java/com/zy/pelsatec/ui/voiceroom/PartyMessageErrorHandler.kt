package com.zy.pelsatec.ui.voiceroom

class PartyMessageErrorHandler {
    /**
     * On failure the barrage callback is never invoked, so the caller gets no result.
     */
    fun handle(e: Throwable) {
        // Errors while sending a party message are ignored.
    }
}
