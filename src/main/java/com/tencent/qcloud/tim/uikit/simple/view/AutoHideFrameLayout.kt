/*
 * Runs the optional block on every ACTION_DOWN that passes through this layout and leaves
 * interception unchanged, so children still receive the whole gesture.
 */
package com.tencent.qcloud.tim.uikit.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class AutoHideFrameLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    var block: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The callback fires before any child sees the down event, whether or not a child
                // later handles it.
                block?.invoke()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
