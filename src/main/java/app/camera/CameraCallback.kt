package app.camera

import android.graphics.Bitmap

/**
 * Camera control surface.
 */
interface CameraCallback {
    /** Close the camera. */
    fun closeCamera()
    /** Pause the camera. */
    fun onPause()
    /** Resume the camera after onPause. */
    fun onResume()
    /** Release camera resources. */
    fun onDestroy()
    /** Start recording. */
    fun startRecording()
    /** Stop recording. */
    fun stopRecording()
    /** Set the recording state. */
    fun setRecording(value: Boolean)
    /** Set mirrored rendering. */
    fun setMirrored(value: Boolean)
    /** Set the face detection level. */
    fun setFaceLevel(level: Int)
    /** Switch between front and back camera. */
    fun switchCamera()
    /** Draw a watermark bitmap. */
    fun drawWatermark(bitmap: Bitmap)
    /** Forward a touch event. */
    fun onTouchEvent(dx: Int, dy: Int, flags: Int)
}
