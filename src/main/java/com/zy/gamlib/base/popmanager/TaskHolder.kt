/*
 * Holds a Task through a weak reference together with a retry counter, so the holder does not keep
 * the Task alive.
 */
package com.zy.gamlib.base.popmanager

import task.Task
import java.lang.ref.WeakReference

class TaskHolder {

    object TaskHolderConstants {
        const val STATE_IDLE: Int = 0
        const val STATE_ACTIVE: Int = 1
    }

    private var task: WeakReference<Task>? = null
    private var retryCount: Int = 0

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getRetryCountCopy(): Int {
        return retryCount
    }

    fun getTask(): Task? {
        // Returns null when no task was set or when the Task has been garbage-collected.
        return task?.get()
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun setRetryCountCopy(count: Int) {
        retryCount = count
    }

    fun setTask(mTask: Task) {
        task = WeakReference<Task>(mTask)
    }

}
