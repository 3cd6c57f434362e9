/*
 * Decodes SVGA streams for Glide. Each call takes a tag from the options, turns Glide's
 * original-size marker into zero, and runs one lazily built parser shared across calls.
 */
package com.dallenix.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils
import java.io.InputStream

/**
 * A stream decoder that parses SVGA data from an [InputStream] into an [SVGAResource].
 */
class SVGAResourceStreamDecoder(val cachePath: String) :
    ResourceDecoder<InputStream, SVGAResource> {

    private val TAG = "SVGAResourceStreamDecoder"

    private val parser by lazy {
        GlideSVGAParser()
    }

    /**
     * Claims every stream, so no format check runs before decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVGAResource>? {

        // A missing or blank tag falls back to the current time in milliseconds.
        val tag =
            if (options.get(SVGATAG).isNullOrBlank()) System.currentTimeMillis()
                .toString() else (options.get(SVGATAG) ?: "")
        LogUtils.debug(
            TAG,
            "decode source:$source width:$width height:$height options:${tag}"
        )

        // Target.SIZE_ORIGINAL reaches the parser as 0, while other sizes pass through unchanged.
        val parserWidth = if (width == Target.SIZE_ORIGINAL) 0 else width
        val parserHeight = if (height == Target.SIZE_ORIGINAL) 0 else height
        val videoItem: SVGAVideoEntity? =
            parser.decodeFromInputStream(source, cachePath, parserWidth, parserHeight, tag)

        // The resource keeps Glide's raw width and height, not the zeroed parser values.
        return SVGAGlideResourceDelegate(SVGAResource(videoItem, tag, width, height))

    }
}
