package com.zy.gamlib.base.ktx

import android.view.View
import com.pelsatec.base.DebouncedClickListener

/** Runs action on a click of the view, ignoring clicks that follow the last one within 500 ms. */
fun View.clickWithDebounce(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener { action(it) })
}
