package com.dallenix.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource

/**
 * Glide's handle on a decoded [SVGAResource]. Its size is the bytes of the movie's images, and
 * recycling releases those images.
 */
class SVGAGlideResourceDelegate(private val resource: SVGAResource) : Resource<SVGAResource> {

    override fun getResourceClass(): Class<SVGAResource> = SVGAResource::class.java

    override fun get(): SVGAResource = resource

    /** At least 1, so a movie without images still counts in the memory cache. */
    override fun getSize(): Int {
        val images = imageMap() ?: return 1
        var size = 0L
        for (bitmap in images.values) {
            if (!bitmap.isRecycled) size += bitmap.allocationByteCount
        }
        return size.coerceIn(1L, Int.MAX_VALUE.toLong()).toInt()
    }

    override fun recycle() {
        val images = imageMap() ?: return
        for (bitmap in images.values) {
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        images.clear()
    }

    private fun imageMap(): MutableMap<String, Bitmap>? =
        resource.imageMapField?.get<MutableMap<String, Bitmap>>()
}
