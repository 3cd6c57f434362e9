/*
 * Declares a camera control contract: read-only id, facing, rotation and texture state, a mutable
 * zoom, and operations for capture, switching, closing, preview, focus point, exposure
 * compensation and preview size.
 */
package app.camera

import android.graphics.SurfaceTexture
import com.faceunity.core.camera.a_2
import com.faceunity.core.camera.d_2
import com.faceunity.core.enumeration.CameraFacingEnum
import capture.CaptureRequest
import cameraevents.CaptureCallback

interface CameraController {
    //region --------------- 相机操作相关 ---------------
    val cameraId: Int
    val cameraFacing: CameraFacingEnum?
    var zoom: Float
    val rotation: Int
    /**
     * Nullable, so callers must handle the case where no preview texture is available.
     */
    val surfaceTexture: SurfaceTexture?

    val camera: a_2?
    val cameraParams: d_2?
    fun startCapture(request: CaptureRequest, what: Int, callback: CaptureCallback?)
    fun switchCamera()
    fun closeCamera()
    fun startPreview()
    fun setFocusPoint(x: Int, y: Int, w: Float, h: Float, what: Int)
    fun setExposureCompensation(bias: Float)
    fun setPreviewSize(w: Int, h: Int)
}
