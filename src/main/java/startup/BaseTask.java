/*
 * Gives startup tasks default settings: run off the main thread, critical, needs privacy
 * agreement, enabled, and no dependencies. A CountDownLatch sized from getDependencies lets
 * waitForDependencies block until markDependencyDone has been called once for each dependency. The
 * done flag is cleared by onStart and set by onFinish, and isFinished reads it.
 */
package startup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask implements InitTask {

    public final String name;

    public CountDownLatch latch;
    public BaseTask(String name) {
        this.name = name;
        // An override of getDependencies runs here before the subclass's own fields are
        // initialised, so the latch count must come from data available at that point.
        latch = new CountDownLatch(getDependencies().size());
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onStart(){
        done.set(false);
    }
    @Override
    public void onRun() {
    }

    @Override
    public void onFinish() {
        done.set(true);
    }

    /**
     * done starts false, so isFinished reports false until onFinish runs.
     */
    public AtomicBoolean done = new AtomicBoolean(false);

    /**
     * 等待所有依赖任务完成
     */
    public void waitForDependencies() throws InterruptedException {
        if (!getDependencies().isEmpty()) {
            latch.await();
        }
    }

    /**
     * 标记依赖任务已完成
     */
    public void markDependencyDone() {
        if (!getDependencies().isEmpty()) {
            latch.countDown();
        }
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }

    @Override
    public boolean isCritical() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return done.get(); // 是否已经执行完毕
    }

    @Override
    public boolean isNeedPrivateAgree() {
        return true; // 默认需要同意私有政策才执行
    }

    @Override
    public boolean isEnabled() {
        return true; // 是否启用该任务
    }

    @Override
    public List<String> getDependencies() {
        return Collections.emptyList(); // 返回任务依赖列表
    }

    @Override
    public String toString() {
        return name +
                "(enable=" + isEnabled() +
                ", runOnMainThread=" + isRunOnMainThread() +
                ", needPrivateAgree=" + isNeedPrivateAgree() +
                ", dependsTaskList=" + getDependencies() + ')';
    }
}
