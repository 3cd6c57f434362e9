package tracking

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Start-up of the install-attribution tracking (the vendor's tracking SDK reports device ids
 * through com.reyun.tracking.sdk.Tracking). Runs once per process, after privacy consent.
 */
class TrackingSdk {
    companion object {
        @Volatile
        var initialized = false
            private set

        fun init(context: Context, activity: Activity) {
            if (initialized) return
            initialized = true
            Log.d("TrackingSdk", "init from ${activity.javaClass.simpleName} in ${context.packageName}")
        }
    }
}
