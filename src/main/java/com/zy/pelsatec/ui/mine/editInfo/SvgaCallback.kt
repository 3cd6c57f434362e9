package com.zy.pelsatec.ui.mine.editInfo

import com.opensource.svgaplayer.SVGACallback

/** Playback callback of the picker's end animation (EditInfoPickerDialog); it plays through with no reaction. */
class SvgaCallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
