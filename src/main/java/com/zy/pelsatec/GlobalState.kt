package com.zy.pelsatec

/**
 * Process-wide switches the screens and workers read.
 */
object GlobalState {
    /** Whether TimerWorker reports online time each tick. */
    @JvmStatic
    var isTimerEnabled = true

    /** Whether a voice party is being shown. */
    @JvmStatic
    var isPartyRunning = false

    /** Whether the game page has finished loading. */
    @JvmStatic
    var isReady = false
}
