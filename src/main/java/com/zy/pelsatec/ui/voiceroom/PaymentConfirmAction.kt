/*
 * Waits half a second, then clicks the send view if one was given.
 */
package com.zy.pelsatec.ui.voiceroom

import android.view.View
import kotlinx.coroutines.delay

class PaymentConfirmAction(
    private val tvSendView: View?
) {
    suspend fun confirm() {
        delay(500)
        tvSendView?.performClick()
    }
}
