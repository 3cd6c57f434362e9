/*
 * Wraps this callback with no lifecycle owner, so every call is forwarded.
 */
package com.zy.pelsatec.network

fun <T> ResponseCallback<T>.asLifecycleCallback(): LifecycleNetWorkCallback<T> {
    return LifecycleNetWorkCallback(null, this)
}
