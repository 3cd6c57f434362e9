package com.zy.pelsatec.ui.noble

import android.view.View
import com.opensource.svgaplayer.SVGACallback

/**
 * Playback of a noble page's banner movie ([url]): the banner shows while the movie plays and hides
 * again when it has finished.
 */
class StartPlayCallback(private val url: String, private val fragment: NoblePageFragment) : SVGACallback {

    override fun onPause() {}

    override fun onFinished() {
        if (fragment.isAdded) fragment.binding.banner1.visibility = View.INVISIBLE
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {
        if (frame == 0 && fragment.isAdded) fragment.binding.banner1.visibility = View.VISIBLE
    }
}
