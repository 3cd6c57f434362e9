/*
 * A lazy delegate whose cached value can be cleared, so the next read runs the initializer again.
 * Reads use double-checked locking on the instance.
 */
package com.zy.gamlib.base.constant

import kotlin.reflect.KProperty

class ResettableLazy<T>(private val initializer: () -> T) {
    /**
     * Per-instance sentinel, so a null result from initializer still counts as initialized.
     */
    private val UNINITIALIZED_VALUE = Any()

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE

    val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                synchronized(this) {
                    if (_value === UNINITIALIZED_VALUE) {
                        _value = initializer()
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    /**
     * Clears under the same lock as initialization, so the next read calls initializer again.
     */
    fun reset() {
        synchronized(this) {
            _value = UNINITIALIZED_VALUE
        }
    }

    val isInitialized: Boolean
        get() = _value !== UNINITIALIZED_VALUE
}

operator fun <T> ResettableLazy<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return value
}

fun <T> resettableLazy(initializer: () -> T) = ResettableLazy(initializer)
