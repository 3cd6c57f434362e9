package com.zy.gamlib.base.ktx

import android.view.View
import com.pelsatec.base.DebouncedClickListener

/** Runs action on a click of the view, ignoring clicks that follow the last one within 500 ms. */
fun View.clickWithDebounce(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener { action(it) })
}

/** Same as [clickWithDebounce]: runs action on a click, ignoring clicks within 500 ms of the last. */
fun View.setOnClickAction(action: (View) -> Unit) {
    clickWithDebounce(action)
}

/** Same as [clickWithDebounce], for the IM kit's rows and popups. */
fun View.singleClick(action: (View) -> Unit) {
    clickWithDebounce(action)
}

/** Same as [clickWithDebounce], for the live room menu. */
fun View.setDebounceClickListener(action: (View) -> Unit) {
    clickWithDebounce(action)
}
