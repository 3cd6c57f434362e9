/*
 * Fans each application lifecycle event out to every ApplicationLifecycle implementation that
 * ServiceLoader finds on the classpath. Every event method forwards the call to each provider in
 * discovery order, and getInitTasks merges their task lists.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import android.util.Log
import java.util.ServiceLoader

class AppLifecycleDispatcher : ApplicationLifecycle {
    /**
     * ServiceLoader caches the providers it has loaded, so later loops over this field reach the
     * same instances.
     */
    private val lifecycles: ServiceLoader<ApplicationLifecycle> = ServiceLoader.load(ApplicationLifecycle::class.java)

    override fun onCreate(application: Application) {
        for (lifecycle in this.lifecycles) {
            lifecycle.onCreate(application)
        }
    }

    override fun onTerminate() {
        for (lifecycle in this.lifecycles) {
            lifecycle.onTerminate()
        }
    }

    override fun onConfigurationChanged(application: Application) {
        for (lifecycle in this.lifecycles) {
            lifecycle.onConfigurationChanged(application)
        }
    }

    override fun attachContext(context: Context) {
        for (lifecycle in this.lifecycles) {
            // Logs each provider before it receives the context, so the log shows which providers
            // were attached and in what order.
            Log.d("ApplicationInit", lifecycle.toString())
            lifecycle.attachContext(context)
        }
    }

    /**
     * Concatenates each provider's tasks in discovery order. With no providers the result is an
     * empty list.
     */
    override fun getInitTasks(): List<() -> String> {
        return mutableListOf<() -> String>().apply {
            lifecycles.forEach {
                addAll(it.getInitTasks())
            }
        }
    }
}
