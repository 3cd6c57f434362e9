/*
 * Application-wide activity lifecycle logger. Android calls these methods only after the tracker
 * is registered on the Application. Each callback writes the activity's simple class name and the
 * event to the log at error level. Resume is the only event that changes state: it stores the name
 * in a companion field that any code can read.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private val tag = "ActivityLifecycle"
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityResumed")
        // Nothing clears this on pause or destroy, so it keeps the most recently resumed activity.
        currentActivityName = activity::class.java.simpleName
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityStopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e(tag, "${activity::class.java.simpleName} --> onActivityDestroyed")
    }

    companion object {
        /**
         * Shared static state, empty until the first resume.
         */
        var currentActivityName = ""
    }
}
