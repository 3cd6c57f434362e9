/*
 * Shared coroutine contexts and helpers for getting ViewModels and updating LiveData from any
 * thread. Each ViewModel helper builds a ViewModelProvider for an activity or fragment and
 * requests the reified type from it. The LiveData helpers use setValue on the main thread and
 * postValue on any other thread. launchInIo and launchInMain start GlobalScope coroutines with the
 * shared contexts, so they are not tied to any lifecycle and must be cancelled through the
 * returned Job.
 */
package com.zy.gamlib.base.ktx

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zy.gamlib.base.utils.SingleLiveData
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Uncaught exceptions from coroutines launched with this context go to
 * LoggingCoroutineExceptionHandler, and the name labels those coroutines for debugging.
 */
val ioContext: CoroutineContext = Dispatchers.IO + LoggingCoroutineExceptionHandler() + CoroutineName("XTIOCoroutine")
val mainContext: CoroutineContext = Dispatchers.Main + LoggingCoroutineExceptionHandler() + CoroutineName("XTMainCoroutine")

inline fun <reified T : ViewModel> ComponentActivity.getActivityViewModel(): T {
    // The lazy is read at once, so a new provider is built on every call, but the activity's
    // ViewModelStore returns the same instance for each type.
    return unwrapProvider(
        lazy { ViewModelProvider(this) }
    ).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getFragmentViewModel(): T {
    return unwrapFragmentProvider(
        lazy { ViewModelProvider(this) }
    ).get(T::class.java)
}

fun unwrapProvider(lazyProvider: Lazy<ViewModelProvider>): ViewModelProvider {
    return lazyProvider.value
}

fun unwrapFragmentProvider(lazyProvider: Lazy<ViewModelProvider>): ViewModelProvider {
    return lazyProvider.value
}

inline fun <reified T : ViewModel> Fragment.getActivityViewModelFromFragment(): T {
    val activity: FragmentActivity = requireActivity()
    // The activity's store is used, so all fragments of that activity share one instance;
    // requireActivity throws if the fragment is not attached.
    return ViewModelProvider(activity).get(T::class.java)
}

fun <T> MutableLiveData<T>.setValueOnMainThread(value: T) {
    // On the main thread the value is set synchronously. Any other thread posts it, and of several
    // posts made before the main thread runs, only the last is delivered.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.setValue(value)
    } else {
        this.postValue(value)
    }
}

fun <T> SingleLiveData<T>.setSingleValueOnMainThread(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.setValue(value)
    } else {
        this.postValue(value)
    }
}

fun launchInIo(block: suspend CoroutineScope.() -> Unit): Job {
    // CoroutineStart.DEFAULT schedules the block on the IO dispatcher right away.
    return GlobalScope.launch(ioContext, CoroutineStart.DEFAULT, block)
}

fun launchInMain(block: suspend CoroutineScope.() -> Unit): Job {
    return GlobalScope.launch(mainContext, CoroutineStart.DEFAULT, block)
}
