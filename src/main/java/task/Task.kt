package task

import androidx.lifecycle.LifecycleOwner

/**
 * A unit of a sequential task queue, e.g. a dialog that must be shown after the previous one
 * closes. Tasks are ordered by priority; [blockTask] holds the queue's worker until the task
 * releases it with [unLockBlock] or [clearBlock].
 */
interface Task : Comparable<Task> {

    fun getDuration(): Long

    fun getStatus(): Boolean

    fun getPriority(): Int

    fun setPriority(priority: Int): Task

    fun startTaskGroup(group: String)

    fun finishTask(group: String)

    @Throws(InterruptedException::class)
    fun blockTask()

    fun clearBlock()

    fun unLockBlock()

    fun bindLifecycle(lifecycleOwner: LifecycleOwner)
}
