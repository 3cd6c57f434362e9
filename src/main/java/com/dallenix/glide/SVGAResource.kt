/*
 * Pairs a decoded SVGA entity with the tag and requested size it was decoded for.
 */
package com.dallenix.glide

import com.opensource.svgaplayer.SVGAVideoEntity
import com.dallenix.glide.util.ReflectUtils

data class SVGAResource(val videoItem: SVGAVideoEntity?, val model: String, val width: Int, val height: Int) {

    /**
     * Looked up by reflection once, on first access.
     */
    val imageMapField: ReflectUtils? by lazy {
        ReflectUtils.reflect(videoItem)?.field("imageMap")
    }
}
