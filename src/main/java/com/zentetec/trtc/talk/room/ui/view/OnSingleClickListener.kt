/*
 * Wraps a click callback so that it runs only when at least mDelayTime milliseconds have passed
 * since the last accepted click.
 */
package com.zentetec.trtc.talk.room.ui.view

import android.view.View

/**
 * @param mDelayTime 时间间隔
 */
class OnSingleClickListener(
    private val mDelayTime: Int = 500,
    private val mListener: (View) -> Unit
) : View.OnClickListener {
    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()

        // Rejected clicks leave mLastClickTime unchanged.
        if (currentClickTime - mLastClickTime >= mDelayTime) {
            mLastClickTime = currentClickTime
            mListener.invoke(v)
        }
    }
}
