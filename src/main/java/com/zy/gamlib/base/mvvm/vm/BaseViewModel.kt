/*
 * Offers coroutine launch helpers on viewModelScope, so every job started through them is
 * cancelled when the view model is cleared. launchIO and launchUI run a block on ioContext or
 * mainContext and return its Job. launchUIDelay waits first, then runs the block and logs its
 * errors rather than rethrowing them.
 */
package com.zy.gamlib.base.mvvm.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zy.gamlib.base.ktx.ioContext
import com.zy.gamlib.base.ktx.mainContext
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    // 添加可关闭的引用
    public override fun addCloseable(closeable: Closeable) {
        super.addCloseable(closeable)
    }

    // 启动协程执行任务
    fun BaseViewModel.launch(runnable: Runnable) {
        viewModelScope.launch(Dispatchers.Default) {
            runnable.run()
        }
    }

    // 在后台协程中启动任务
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(ioContext, block = block)
    }

    // 在前台协程中启动任务
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(mainContext, block = block)
    }

    // 在前台协程中延时执行任务
    fun launchUIDelay(delayTime: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(mainContext) {
            delay(delayTime)
            try {
                block()
            } catch (e: Throwable) {
                Log.d(this.javaClass.simpleName, "launchUIDelay error : ${e.message}")
            }
        }
    }

}
