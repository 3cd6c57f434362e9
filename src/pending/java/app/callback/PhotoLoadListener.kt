/*
 * Face-detection callbacks reporting detection, face count, and loaded photo with optional points.
 */
package app.callback

import com.faceunity.core.enumeration.PosterFaceEnum

interface PhotoLoadListener {
    fun onFaceDetected(facer: Boolean, number: Int)
    fun onFaceCount(count: Int)
    fun onPhotoLoaded(impact: PosterFaceEnum, points: ArrayList<FloatArray>? = null)
}
