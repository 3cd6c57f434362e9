package com.dallenix.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/**
 * Turns a decoded [SVGAResource] into the [SVGAAnimationDrawable] an SVGA request delivers. A
 * resource whose movie could not be decoded yields null, which Glide reports as a failed load (so
 * error() requests and Target.onLoadFailed run).
 */
class SVGAAnimationDrawableTranscoder : ResourceTranscoder<SVGAResource, SVGAAnimationDrawable> {

    override fun transcode(
        toTranscode: Resource<SVGAResource>,
        options: Options
    ): Resource<SVGAAnimationDrawable>? {
        if (toTranscode.get().videoItem == null) {
            toTranscode.recycle()
            return null
        }
        return SVGAAnimationDrawableResource(toTranscode)
    }
}

/**
 * Each get() makes a new drawable over the same decoded movie, so targets sharing a memory-cached
 * resource each play on their own.
 */
class SVGAAnimationDrawableResource(private val svga: Resource<SVGAResource>) :
    Resource<SVGAAnimationDrawable> {

    override fun getResourceClass(): Class<SVGAAnimationDrawable> =
        SVGAAnimationDrawable::class.java

    override fun get(): SVGAAnimationDrawable = SVGAAnimationDrawable(svga.get())

    override fun getSize(): Int = svga.size

    override fun recycle() {
        svga.recycle()
    }
}
