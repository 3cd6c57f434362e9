// Stand-in for Drake Net (com.drake.net), not served by any registry: coroutine scope tied to a lifecycle.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.utils.runMain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchCoroutine

/**
 * Coroutines started with [launch] run on [dispatcher] and are cancelled when [lifecycleOwner]
 * reaches [lifeEvent]. A failure goes to the block given to [catch] (cancellation does not).
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    @Volatile
    private var onCatch: (AndroidScope.(Throwable) -> Unit)? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        if (lifecycleOwner != null) {
            runMain {
                lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == lifeEvent) {
                            source.lifecycle.removeObserver(this)
                            coroutineContext[Job]?.cancel()
                        }
                    }
                })
            }
        }
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launchCoroutine(block = block)
        return this
    }

    /** Receives any error thrown in the launched block. */
    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        onCatch = block
        return this
    }

    protected open fun handleError(e: Throwable) {
        val block = onCatch
        if (block != null) block(this, e) else e.printStackTrace()
    }
}
