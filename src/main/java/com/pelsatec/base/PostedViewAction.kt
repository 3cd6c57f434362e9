package com.pelsatec.base

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Posted to a view's parent: once laid out, widens the view's touch area by [padding] px on each
 * side, through a TouchDelegate on the parent.
 */
class PostedViewAction(private val view: View, private val padding: Int) : Runnable {
    override fun run() {
        val bounds = Rect()
        view.getHitRect(bounds)
        bounds.inset(-padding, -padding)
        (view.parent as View).touchDelegate = TouchDelegate(bounds, view)
    }
}
