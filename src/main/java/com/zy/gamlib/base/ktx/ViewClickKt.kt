package com.zy.gamlib.base.ktx

import android.view.View

/** Runs action on a click of the view, as [clickWithDebounce] does. */
fun View.setClick(action: (View) -> Unit) {
    clickWithDebounce(action)
}
