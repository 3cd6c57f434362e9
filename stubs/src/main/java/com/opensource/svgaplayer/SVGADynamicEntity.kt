// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry: per-play
// replacements for a movie's layers, keyed by the layer key inside the SVGA file.
package com.opensource.svgaplayer

import android.text.StaticLayout

class SVGADynamicEntity {

    /** Text drawn in place of the layer with the given key. */
    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()

    /** Image address shown in place of the layer with the given key. */
    val dynamicImageUrl = HashMap<String, String>()

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }
}
