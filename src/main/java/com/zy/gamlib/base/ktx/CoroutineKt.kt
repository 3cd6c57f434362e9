/*
 * Helpers that start coroutines on the Default or Main dispatcher, either in a LifecycleOwner's
 * lifecycleScope or in a given CoroutineScope. The owner-based launchers check isOwnerInactive
 * before running the block, so a Fragment that is detached or no longer added skips it. The
 * scope-based launchers run the block with no such check. isOwnerDestroyed also treats a
 * non-Fragment owner in the DESTROYED state as gone, but none of the launchers here call it.
 */
package com.zy.gamlib.base.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * LifecycleOwner 是否已销毁
 */
val LifecycleOwner.isOwnerDestroyed: Boolean
    get() {
        // For a Fragment only attachment is checked; its lifecycle state is never consulted.
        if (this is Fragment) {
            if (this.isDetached || !this.isAdded) {
                return true
            }
        } else if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return true
        }
        return false
    }

/**
 * LifecycleOwner 是否无效（是否已“离场”）
 */
val LifecycleOwner.isOwnerInactive: Boolean
    get() {
        // Only a Fragment can be inactive; any other owner returns false and relies on its
        // lifecycleScope being cancelled when it is destroyed.
        if (this is Fragment) {
            if (this.isDetached || !this.isAdded) {
                return true
            }
        }
        return false
    }

/**
 * 启动一个Default协程（延时 delayMillis 后执行）
 */
fun launchOnIoDelayed(lifecycleOwner: LifecycleOwner, delayMillis: Long, block: Runnable) {
    // The coroutine belongs to the owner's lifecycleScope, so destroying the owner cancels it,
    // even while it waits in the delay.
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
        // A zero or negative delayMillis returns at once, so the block then runs as soon as the
        // dispatcher schedules it.
        delay(delayMillis)
        // Checked after the delay, not at launch time, so a Fragment removed in
        // between skips the block.
        if (lifecycleOwner.isOwnerInactive) return@launch
        block.run()
    }
}

/**
 * 启动一个Default协程
 */
fun launchOnIo(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
        // The check runs once, when the coroutine starts on the dispatcher; it is not repeated
        // while the block runs.
        if (lifecycleOwner.isOwnerInactive) return@launch
        block.invoke()
    }
}

/**
 * 启动一个Default协程
 */
fun launchOnIo(lifecycleOwner: LifecycleOwner, block: Runnable) {
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
        if (lifecycleOwner.isOwnerInactive) return@launch
        block.run()
    }
}

/**
 * 启动一个Main协程
 */
fun launchOnMain(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        if (lifecycleOwner.isOwnerInactive) return@launch
        block.invoke()
    }
}

/**
 * 启动一个Main协程
 */
fun launchOnMain(lifecycleOwner: LifecycleOwner, block: Runnable) {
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        if (lifecycleOwner.isOwnerInactive) return@launch
        block.run()
    }
}

/**
 * 启动一个Main协程
 */
fun CoroutineScope.launchOnMain(block: Runnable) {
    // There is no owner check here; the block runs whenever the receiver scope is still active.
    launch(Dispatchers.Main) {
        block.run()
    }
}

/**
 * 在该作用域启动一个Main协程
 */
fun CoroutineScope.launchOnMainScope(block: () -> Unit) {
    launch(Dispatchers.Main) {
        block.invoke()
    }
}

/**
 * 启动一个Main协程 (for this owner, as [launchOnMain] with the owner does)
 */
@JvmName("launchOnMainOf")
fun LifecycleOwner.launchOnMain(block: () -> Unit) = launchOnMain(this, block)

/** Starts a Main coroutine in scope (same as scope.launchOnMainScope). */
@JvmName("launchOnMainScopeIn")
fun launchOnMainScope(scope: CoroutineScope, block: () -> Unit) {
    // Both JvmName annotations are needed because each extension has the same JVM signature as the
    // plain function with the receiver as its first parameter.
    scope.launchOnMainScope(block)
}
