/*
 * Contract for a startup task: its name, the names of its dependencies, scheduling flags, install
 * step and completion state.
 */
package startup;

import android.app.Application;

import java.util.List;

public interface InitTask extends TaskLifecycle {
    String getName();

    List<String> getDependencies();

    boolean isRunOnMainThread();

    boolean isEnabled();

    boolean isNeedPrivateAgree();

    boolean isCritical();

    void install(Application app);

    boolean isFinished();
}
