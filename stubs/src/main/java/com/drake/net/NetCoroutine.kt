// Stand-in for Drake Net (com.drake.net), not served by any registry: Get/Post run asynchronously inside a scope.
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** GET on an IO thread; `await()` gives the body converted into [M] or throws the request's error. */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = netAsync(typeOf<M>()) { Net.get(path, tag, block) }

/** POST on an IO thread; `await()` gives the body converted into [M] or throws the request's error. */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = netAsync(typeOf<M>()) { Net.post(path, tag, block) }

/**
 * The call is cancelled with the scope, but its failure reaches only `await()`: it runs under a
 * supervisor that is a child of the scope's job and completes with the call.
 */
@PublishedApi
internal fun <M> CoroutineScope.netAsync(type: KType, create: () -> BaseRequest): Deferred<M> {
    val supervisor = SupervisorJob(coroutineContext[Job])
    val deferred = async(supervisor + Dispatchers.IO) {
        create().awaitType<M>(type)
    }
    supervisor.complete()
    return deferred
}
