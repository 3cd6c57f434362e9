/*
 * Three hooks that mark a task's start, run and finish.
 */
package startup;

public interface TaskLifecycle {

    /**
     * 在任务开始时调用
     */
    void onStart();

    /**
     * 在任务执行过程中调用
     */
    void onRun();

    /**
     * 在任务执行完成后调用
     */
    void onFinish();

}
