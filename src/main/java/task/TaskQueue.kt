package task

import java.util.concurrent.PriorityBlockingQueue

/**
 * The queue of [Task]s a scheduler (app.task.TaskScheduler) takes its next task from, by the
 * tasks' priority order.
 */
class TaskQueue {
    private val tasks = PriorityBlockingQueue<Task>()

    fun add(task: Task) {
        tasks.add(task)
    }

    fun poll(): Task? = tasks.poll()

    fun size(): Int = tasks.size

    fun clear() {
        tasks.clear()
    }
}
