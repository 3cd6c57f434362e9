/*
 * Contract for modules that take part in application lifecycle events and supply init tasks.
 */
package app.lifecycle

import android.app.Application
import android.content.Context

interface ApplicationLifecycle {
    fun onCreate(application: Application)
    fun onTerminate()
    fun onConfigurationChanged(application: Application)
    fun attachContext(context: Context)
    fun getInitTasks(): List<() -> String>
}
