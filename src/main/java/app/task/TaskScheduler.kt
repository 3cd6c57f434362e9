package app.task

import android.os.Handler
import android.os.Looper
import android.os.Message
import task.TaskQueue
import task.Task
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * TaskScheduler polls tasks from a task queue on a single-threaded scheduled executor
 * and reports their start and end to the main thread through a Handler.
 */
class TaskScheduler {
    @JvmField
	val tokens: PriorityBlockingQueue<Int?> = PriorityBlockingQueue<Int?>()
    private val runningTasks: MutableList<Task?> = ArrayList<Task?>()
    @JvmField
	val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var future: ScheduledFuture<*>? = null
    @JvmField
	val pollTask: Runnable = Runnable { this.pollTaskQueue() }

    @JvmField
	val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Every message sent to this handler must carry a TaskEvent, or the cast throws.
            val e = msg.obj as TaskEvent

            when (msg.what) {
                // task started
                4096 -> {
                    e.getTask()?.startTaskGroup("")
                    runningTasks.add(e.getTask())
                }

                // task ended
                12288 -> onTaskFinished(e)
            }
        }
    }
    private var taskQueue: TaskQueue? = null

    /**
     * Cancels the scheduled task and, unless the executor is shut down,
     * schedules the pollTask with a fixed delay.
     */
    fun start() {
        cancelScheduled()
        // Stop shuts the executor down for good, so start does nothing after stop.
        if (!executor.isShutdown()) {
            // The first poll runs 100 ms after start, and each later poll starts 1000 ms after the
            // previous one returns, so polls never overlap.
            future = executor.scheduleWithFixedDelay(pollTask, INITIAL_DELAY_MS, PERIOD_MS, TimeUnit.MILLISECONDS)
        }
    }

    @Throws(InterruptedException::class)
    fun takeToken() {
        tokens.take()
    }

    fun addToken() {
        tokens.add(1)
    }

    /**
     * Clears all the tokens in the 'tokens' collection.
     */
    fun clearTokens() {
        // Discards tokens that no poll has taken yet.
        tokens.clear()
    }

    /**
     * This method is called when a task has finished.
     * It finishes the task, removes it from the running tasks list and stops the scheduler
     * if the task queue is empty.
     *
     * @param event The TaskEvent instance containing the finished task.
     */
    private fun onTaskFinished(event: TaskEvent) {
        event.getTask()?.finishTask("")
        runningTasks.remove(event.getTask())
        taskQueue?.let {
            // Stop shuts the executor down, so once size() returns 0 after a finish, the scheduler
            // cannot be restarted.
            if (it.size() == 0) {
                stop()
            }
        }
    }

    /**
     * Clears the tasks from the task queue and running tasks list.
     * Removes all callbacks and messages from the handler.
     */
    fun clearTasks() {
        taskQueue?.clear()
        runningTasks.clear()
        // Drops start and finish messages not yet handled, so their tasks are neither added to nor
        // finished by the handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Finishes all running tasks in the TaskScheduler.
     * It clears the task queue and iterates over the running tasks to mark them as finished.
     * The TaskScheduler is then stopped.
     */
    fun finishAll() {
        taskQueue?.clear()
        runningTasks.forEach {
            it?.finishTask("")
        }
        runningTasks.clear()
        stop()
    }

    /**
     * Stops the scheduled task execution by canceling the scheduled task,
     * shutting down the executor and removing callbacks and messages from the handler.
     */
    fun stop() {
        cancelScheduled()
        executor.shutdownNow()
        handler.removeCallbacksAndMessages(null)
    }

    fun isStopped(): Boolean {
        return executor.isShutdown()
    }

    /**
     * Sets the task queue for the TaskScheduler.
     *
     * @param taskQueue The TaskQueue to set as the task queue.
     */
    fun setTaskQueue(taskQueue: TaskQueue?) {
        this.taskQueue = taskQueue
    }

    /**
     * Polls the task queue for the next task. If one is available, a token is taken,
     * the start event is posted to the handler, another token is taken and the
     * finish event is posted.
     */
    private fun pollTaskQueue() {
        val task = taskQueue?.poll()

        if (task != null) {
            val event = TaskEvent()
            event.setTask(task)
            event.setType(TaskEvent.EventTypes.START)

            // Blocks the executor thread until addToken is called. Each task needs two tokens, one
            // before its start event and one before its finish event.
            takeToken()

            handler.obtainMessage(4096, event).sendToTarget()

            val finishEvent = TaskEvent()
            finishEvent.setTask(task)
            finishEvent.setType(TaskEvent.EventTypes.FINISH)

            takeToken()

            handler.obtainMessage(12288, finishEvent).sendToTarget()
        }
    }

    /**
     * This method cancels the currently scheduled task if it exists.
     * It does not interrupt the task if it is already running.
     */
    fun cancelScheduled() {
        // A poll already running keeps going and may still be blocked waiting for a token.
        future?.cancel(false)
    }

    companion object {
        const val PERIOD_MS: Long = 1000L
        const val INITIAL_DELAY_MS: Long = 100L
    }
}
