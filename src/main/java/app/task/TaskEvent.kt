package app.task

import task.Task
import java.lang.ref.WeakReference

/**
 * The TaskEvent class represents an event related to a task execution.
 * It contains information about the task and its type.
 */
class TaskEvent {
    /**
     * Defaults to 0, which equals START, when no type is set.
     */
    private var type: Int = 0
    /**
     * The task is held weakly, so getTask returns null once it has been garbage collected, and
     * callers must handle null.
     */
    private var taskRef: WeakReference<Task?>? = null

    /**
     * This class represents the different event types for a task.
     * It is used to define possible values for a task's event type in the TaskEvent class.
     *
     * The available event types are:
     * - START: The task has started execution.
     * - FINISH: The task has finished execution.
     */
    internal object EventTypes {
        /**
         * Stored only in type. TaskScheduler routes messages by their what codes 4096 and 12288,
         * not by this value.
         */
        const val START: Int = 0
        const val FINISH: Int = 1
    }


    /**
     * Retrieves the type of this TaskEvent.
     *
     * @return The type of this TaskEvent. Possible values are:
     * - EventTypes.START: Indicates that the task has started execution.
     * - EventTypes.FINISH: Indicates that the task has finished execution.
     */
    fun getType(): Int {
        return type
    }

    /**
     * This method returns the type of event.
     *
     * @return an integer representing the type of event.
     */
    fun getTypeCode(): Int {
        // Reads the same field as getType. Both setType and setEventType write it.
        return type
    }

    /**
     * Retrieves the Task associated with this TaskEvent.
     *
     * @return The Task instance associated with this TaskEvent, or null if not set.
     */
    fun getTask(): Task? {
        return if (taskRef != null) taskRef!!.get() else null
    }

    /**
     * This method is used to set the type of this TaskEvent.
     *
     * @param type The type of this TaskEvent. Possible values are:
     * - EventTypes.START: Indicates that the task has started execution.
     * - EventTypes.FINISH: Indicates that the task has finished execution.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * This method sets the event type for this TaskEvent instance.
     *
     * @param type the new event type from the EventTypes section
     */
    fun setEventType(type: Int) {
        this.type = type
    }

    /**
     * This method is used to set the task for this TaskEvent instance.
     * It stores a weak reference to the task to avoid memory leaks.
     *
     * @param task the task to be set for this TaskEvent instance
     */
    fun setTask(task: Task) {
        this.taskRef = WeakReference<Task?>(task)
    }
}
