package com.zy.gamlib.base.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** The lifecycle the view lives in: its tree's owner, else its context when that is one. */
fun View.lifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner
