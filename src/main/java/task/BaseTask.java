package task;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.task.TaskScheduler;

/**
 * One queued effect of an {@link com.zy.gamlib.base.task.OptimusTaskManager}: the queue's scheduler starts it on
 * the main thread ({@link #doTask}) and goes on to the next task once it calls {@link #unLockBlock} (then
 * {@link #finishTask} runs).
 */
public abstract class BaseTask implements Task {

    private static final AtomicInteger NEXT_SEQUENCE = new AtomicInteger();

    /** Order of creation; equal priorities run in this order. */
    private final int sequence = NEXT_SEQUENCE.incrementAndGet();
    private int priority;
    private volatile TaskScheduler scheduler;
    private final AtomicBoolean released = new AtomicBoolean(false);

    public int getSequence() {
        return sequence;
    }

    /** The scheduler that runs this task (set by the manager when the task is queued). */
    public void setScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Starts the effect (main thread). */
    public void doTask(String taskGroup) {
    }

    @Override
    public void startTaskGroup(String group) {
        doTask(group);
    }

    /** The effect is over: the scheduler may start the next task. */
    @Override
    public void finishTask(String group) {
        TaskScheduler s = scheduler;
        if (s != null) {
            s.addToken();
        }
    }

    /** Ends the effect; only the first call counts. */
    @Override
    public void unLockBlock() {
        TaskScheduler s = scheduler;
        if (s != null && released.compareAndSet(false, true)) {
            s.addToken();
        }
    }

    @Override
    public void clearBlock() {
        unLockBlock();
    }

    @Override
    public void blockTask() throws InterruptedException {
        TaskScheduler s = scheduler;
        if (s != null) {
            s.takeToken();
        }
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean getStatus() {
        return !released.get();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Task setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
    }

    /** Higher priority first, then the order of creation. */
    @Override
    public int compareTo(Task other) {
        if (other.getPriority() != priority) {
            return Integer.compare(other.getPriority(), priority);
        }
        return other instanceof BaseTask ? Integer.compare(sequence, ((BaseTask) other).sequence) : 0;
    }
}
