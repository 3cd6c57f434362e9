/*
 * Keeps a list of LiveData observers and pushes each published value to all of them, newest first.
 * Observers tied to a lifecycle are removed when it reaches ON_DESTROY, while those registered
 * with the process owner stay until unregister is called. Registration and removal lock the
 * registry, but dispatch loops over a snapshot.
 */
package com.pelsatec.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner

open class ObserverRegistry {
    val observers = ArrayList<Observer<*>>()
    private fun removeOnDestroy(
        registry: ObserverRegistry,
        observer: Observer<*>,
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.observers.remove(observer)
        }
    }

    @Synchronized
    fun observeWithLifecycle(lifecycleOwner: LifecycleOwner, observer: Observer<*>) {
        // An already destroyed owner that is not the process owner gets nothing registered, since
        // it would never emit ON_DESTROY to remove the observer.
        if (lifecycleOwner is ProcessLifecycleOwner || lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (lifecycleOwner is ProcessLifecycleOwner) observers.add(observer)
            return
        }
        observers.add(observer)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            removeOnDestroy(
                this,
                observer,
                owner,
                event
            )
        })
    }

    @Synchronized
    fun unregister(observer: Observer<*>) {
        observers.remove(observer)
    }

    fun dispatch(value: Any) {
        // Copying under the lock lets observers unregister during onChanged without disturbing the
        // loop.
        val curSet = synchronized(this) {
            observers.toTypedArray()
        }
        if (curSet.isEmpty()) return
        // 从最后注册的观察者开始倒序分发
        for (i in curSet.indices.reversed()) {
            (curSet[i] as Observer<Any?>).onChanged(value)
        }
    }

    fun publish(value: Any) {
        dispatch(value)
    }
}
