package com.dallenix.glide

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils
import java.io.File
import java.io.InputStream

/**
 * The SVGA parser Glide's decoder uses: decodes on the calling thread (Glide's decode thread) and
 * returns the movie, or null when the data cannot be decoded.
 */
class GlideSVGAParser : SVGAParser(null) {

    private val TAG = "GlideSVGAParser"

    /**
     * The frame size is passed per call rather than through setFrameSize, because one parser serves
     * every Glide decode thread. [tag] names the data; an unpacked movie goes under [cachePath].
     */
    fun decodeFromInputStream(
        source: InputStream,
        cachePath: String,
        width: Int,
        height: Int,
        tag: String
    ): SVGAVideoEntity? {
        return try {
            decodeEntity(source.readBytes(), tag, File(cachePath), width, height)
        } catch (e: Exception) {
            LogUtils.error(TAG, "decodeFromInputStream failed tag:$tag", e)
            null
        }
    }
}
