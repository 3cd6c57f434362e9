package com.zy.pelsatec.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Tells listeners when the soft keyboard opens or closes over an activity. One observer per
 * activity, made on first use by [of]; it measures the window after each layout and stops when the
 * activity's window goes away. The keyboard is taken as open while it covers more than a sixth of
 * the window; [keyboardHeight] keeps the last height seen while it was open.
 */
class KeyboardObserver private constructor(activity: Activity) {

    interface KeyboardListener {
        fun onKeyboardOpen()
        fun onKeyboardClose()
    }

    private val decorView: View = activity.window.decorView
    private val listeners = mutableListOf<KeyboardListener>()
    private var open = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val windowHeight = decorView.rootView.height
        val covered = windowHeight - visible.bottom
        val nowOpen = windowHeight > 0 && covered > windowHeight / 6
        if (nowOpen) {
            keyboardHeight = covered
        }
        if (nowOpen != open) {
            open = nowOpen
            for (listener in listeners.toList()) {
                if (nowOpen) listener.onKeyboardOpen() else listener.onKeyboardClose()
            }
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                v.removeOnAttachStateChangeListener(this)
                listeners.clear()
                observers.remove(activity)
            }
        })
    }

    fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    companion object {
        private val observers = WeakHashMap<Activity, KeyboardObserver>()

        /** Height in pixels of the keyboard the last time it was open; 0 until it first opens. */
        @JvmStatic
        var keyboardHeight = 0
            private set

        @JvmStatic
        fun of(activity: Activity): KeyboardObserver =
            observers.getOrPut(activity) { KeyboardObserver(activity) }
    }
}
