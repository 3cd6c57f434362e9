/*
 * Process-wide maps from string keys to tasks and to task queues; a put replaces any entry already
 * under that key, and a get returns null for an unknown key.
 */
package app.task

import task.TaskQueue
import task.Task

object TaskRegistry {

    /**
     * Public and reassignable, so callers can skip putQueue and getQueue.
     */
    @JvmField
    var queues: HashMap<String, TaskQueue> = HashMap()
    @JvmField
    var tasks: HashMap<String, Task> = HashMap()

    @JvmField
    var pending: String? = null

    fun putTask(name: String, task: Task) {
        tasks[name] = task
    }

    fun getTask(name: String): Task? {
        return tasks[name]
    }

    fun putQueue(group: String, queue: TaskQueue) {
        queues[group] = queue
    }

    fun getQueue(group: String): TaskQueue? {
        return queues[group]
    }
}
