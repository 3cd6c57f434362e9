package app.coroutine.transform

import kotlinx.coroutines.Deferred

/**
 * @Desc: 扩展transform函数，注入需要变换的变量、以及变换函数
 *
 */
fun <T, R> Deferred<T>.toDeferredTransform(block: (T) -> R)
        = DeferredTransform(this, block)
