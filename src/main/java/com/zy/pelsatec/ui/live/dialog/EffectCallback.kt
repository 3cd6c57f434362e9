package com.zy.pelsatec.ui.live.dialog

/** Told when a top notice (NotifyTopEffect) has left the screen. */
interface EffectCallback {
    fun onEffectFinished()
}
