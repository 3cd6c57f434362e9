/*
 * Wraps CountDownTimer in chained setters that only store values. start reads them and builds a
 * new timer, so settings changed later apply only on the next start. The bound owner's destruction
 * cancels the timer through onDestroy.
 */
package com.zy.pelsatec.helper

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A countdown set up step by step: create().bindLifecycle(owner).setInterval(..).setDuration(..)
 * .setOnTick { millisLeft -> }.setOnFinish { }.start(). It is cancelled when the bound owner is
 * destroyed.
 */
class CountDownTimerHelper private constructor() : DefaultLifecycleObserver {
    private var owner: LifecycleOwner? = null
    private var interval = 1000L
    private var duration = 0L
    private var onTick: ((Long) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun create() = CountDownTimerHelper()
    }

    fun bindLifecycle(owner: LifecycleOwner?) = apply { this.owner = owner }

    fun setInterval(millis: Long) = apply { interval = millis }

    fun setDuration(millis: Long) = apply { duration = millis }

    fun setOnTick(block: (Long) -> Unit) = apply { onTick = block }

    fun setOnFinish(block: () -> Unit) = apply { onFinish = block }

    fun start() = apply {
        cancel()
        // Adding the same observer again is ignored, so repeated starts register it once.
        owner?.lifecycle?.addObserver(this)
        // A negative duration is clamped, e.g. -500 becomes 0, and the timer then finishes at once
        // with no tick.
        timer = object : CountDownTimer(duration.coerceAtLeast(0), interval) {
            override fun onTick(millisUntilFinished: Long) {
                onTick?.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish?.invoke()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        // Clearing the reference makes a second cancel, or a later start, do nothing extra.
        timer = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
        // Unregistering drops the link to the destroyed owner; a later start registers with the
        // bound owner again.
        owner.lifecycle.removeObserver(this)
    }
}
