/*
 * Declares an enable switch, an integer level, and resume, pause and destroy callbacks.
 */
package app.camera

interface RenderLifecycle {
    fun setEnabled(enabled: Boolean)
    fun setLevel(level: Int)

    fun onResume()

    fun onPause()

    fun onDestroy()
}
