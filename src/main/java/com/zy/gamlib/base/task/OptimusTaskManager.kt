package com.zy.gamlib.base.task

import app.task.TaskRegistry
import app.task.TaskScheduler
import task.BaseTask
import task.TaskQueue

/**
 * A queue of effects shown one after another (e.g. the top notices of NotifyBarrageHelper): each task is
 * started on the main thread and the next one waits until it has ended (BaseTask.unLockBlock). The queue is
 * registered under its group name. The two flags are the caller's settings, kept as given.
 */
class OptimusTaskManager(val group: String, val flag1: Boolean, val flag2: Boolean) {

    private val queue = TaskQueue()
    private var scheduler: TaskScheduler? = null

    init {
        TaskRegistry.putQueue(group, queue)
    }

    /** Queues the task; with start the queue runs (again, after it stopped when it ran empty). */
    @Synchronized
    fun addTask(start: Boolean, task: BaseTask) {
        var s = scheduler
        if (s == null || s.isStopped()) {
            s = TaskScheduler()
            s.setTaskQueue(queue)
            // the first task may start at once
            s.addToken()
            scheduler = s
        }
        task.setScheduler(s)
        queue.add(task)
        if (start) s.start()
    }
}
