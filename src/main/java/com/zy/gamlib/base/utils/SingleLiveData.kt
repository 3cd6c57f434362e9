/*
 * Delivers each set or posted value at most once. The setters raise a pending flag, and the
 * wrapping observer forwards a change only if it manages to clear that flag.
 */
package com.zy.gamlib.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun postValue(value: T?) {
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner) {
            // 使用 compareAndSet 来避免竞态条件
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }
}
