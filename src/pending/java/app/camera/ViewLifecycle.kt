/*
 * Declares the same enable, level and lifecycle hooks as RenderLifecycle, plus a setter for a
 * nullable camera event listener.
 */
package app.camera

import cameraevents.CameraEventListener

interface ViewLifecycle {
    fun setEnabled(enabled: Boolean)
    fun setLevel(level: Int)

    fun onResume()

    fun onPause()
    fun onDestroy()

    fun setListener(listener: CameraEventListener?)
}
