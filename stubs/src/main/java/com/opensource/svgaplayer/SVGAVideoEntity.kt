// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: a decoded
// SVGA movie. The stand-in's parser decodes no movie data (see SVGAParser), so an entity is only
// made inside this module.
package com.opensource.svgaplayer

import android.graphics.Bitmap

class SVGAVideoEntity internal constructor(
    /** Width of the movie's view box. */
    val videoWidth: Double,
    /** Height of the movie's view box. */
    val videoHeight: Double,
    /** Frames per second. */
    val FPS: Int,
    /** Number of frames in one loop. */
    val frames: Int,
) {
    /** The movie's images by key. */
    var imageMap = HashMap<String, Bitmap>()
}
