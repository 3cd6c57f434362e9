/*
 * Gives the kit's views one set of image loads. Plain, round-avatar and rounded-corner loads go
 * through ImageLoader2, while GIF and mirrored loads call Glide directly on the path that
 * ImageLoader2.resolve returns. Every entry point returns without loading when the view is null.
 */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.zy.pelsatec.utils.ImageLoader2
import java.security.MessageDigest

/** The IM kit's image loading (Glide, through the app's ImageLoader2 for relative paths). */
object GlideEngine {

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) {
        view ?: return
        ImageLoader2.loadImage(view, view, url)
    }

    @JvmStatic
    fun loadCircleImage(view: ImageView?, url: String?) {
        view ?: return
        ImageLoader2.loadRoundAvatar(view, view, url)
    }

    /** radius in px. */
    @JvmStatic
    fun loadRoundImg(url: String?, view: ImageView?, radius: Int) {
        view ?: return
        // The px radius is divided by screen density and truncated before it is passed on. On a
        // density 3.0 screen, radius 30 passes 10 and radius 4 passes 1.
        ImageLoader2.loadRound(view.context, url, view, (radius / view.resources.displayMetrics.density).toInt())
    }

    /** An animated (or still) image of width x height px. */
    @JvmStatic
    fun loadGif(context: Context, width: Int, height: Int, view: ImageView?, url: String) {
        view ?: return
        // override fixes the decoded size at width x height px, whatever the size of the view.
        Glide.with(context).load(ImageLoader2.resolve(url)).override(width, height).into(view)
    }

    /** The image mirrored left to right. */
    @JvmStatic
    fun loadHorizontalFlipTrans(view: ImageView?, url: String?) {
        view ?: return
        Glide.with(view).asBitmap().load(ImageLoader2.resolve(url)).transform(HorizontalFlip).into(view)
    }

    /**
     * A single stateless instance that every mirrored load shares.
     */
    private object HorizontalFlip : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // preScale(-1, 1) mirrors along x. createBitmap applies the mirror over the whole
            // source with filtering and keeps its size.
            val matrix = android.graphics.Matrix().apply { preScale(-1f, 1f) }
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Glide includes this digest in the disk cache key of transformed results. A fixed
            // string keeps the flipped and plain copies of one URL apart on disk.
            messageDigest.update("GlideEngine.HorizontalFlip".toByteArray())
        }
    }
}
