/*
 * Null-filtering LiveData observation bound to this owner, plus removal of every observer this
 * owner registered.
 */
package com.zy.gamlib.base.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this) {
        if (it != null) action(it)
    }
}

fun <T> LifecycleOwner.removeAllObservers(liveData: LiveData<T>) {
    liveData.removeObservers(this)
}
