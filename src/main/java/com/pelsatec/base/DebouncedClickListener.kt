/*
 * Forwards clicks to a wrapped listener, dropping any that arrive within 500 ms of the last
 * forwarded click.
 */
package com.pelsatec.base

import android.view.View

class DebouncedClickListener(val delegate: View.OnClickListener) : View.OnClickListener {
    companion object {
        const val DEBOUNCE_INTERVAL_MS = 500
    }

    /**
     * Starting at -1 lets the first click through.
     */
    var lastClickTime: Long = -1

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if ((now - lastClickTime) > DEBOUNCE_INTERVAL_MS) {
            delegate.onClick(v)
            lastClickTime = now
        }
    }
}
