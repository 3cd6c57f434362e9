/*
 * Bundles a Deferred with a function that maps its result; nothing here awaits the Deferred or
 * applies the function.
 */
package app.coroutine.transform

import kotlinx.coroutines.Deferred

/**
 * @Desc: 定义Deferred的变换
 *
 */
data class DeferredTransform<T, R>(
    private val deferred: Deferred<T>,  // 变量的异步实现
    private val block: (T) -> R //变换函数的实现
) {
    fun getTransformBlock(): (T) -> R {
        return block
    }
    fun getDeferredTask(): Deferred<T> {
        return deferred
    }
}
