// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: the
// playback callback an SVGAImageView reports to.
package com.opensource.svgaplayer

interface SVGACallback {

    /** Playback was paused before it finished. */
    fun onPause()

    /** The last loop reached its last frame. */
    fun onFinished()

    /** A loop ended and the next one starts. */
    fun onRepeat()

    /** [frame] is now shown; [percentage] is its position in the movie, in (0, 1]. */
    fun onStep(frame: Int, percentage: Double)
}
