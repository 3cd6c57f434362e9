package com.zy.gamlib.base.utils

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dallenix.glide.SVGAImageViewDrawableTarget
import com.zy.gamlib.base.glide.GlideApp
import com.zy.gamlib.base.ktx.clearImage

/** Plays SVGA animations into image views through Glide's SVGA decoder. */
object SvgaLoader {

    /** Loads the SVGA at [url] for a view inside [fragment] and plays it in a loop. */
    @JvmStatic
    fun loadSvga(fragment: Fragment, url: String, img: ImageView) {
        GlideApp.with(fragment).asSvga().load(url).into(SVGAImageViewDrawableTarget(img))
    }

    /**
     * Plays [source] in [img], in a loop: a URL (with "://") is loaded from there, anything else is
     * the name of a file in the app's assets.
     */
    @JvmStatic
    fun load(source: String, img: ImageView) {
        if (source.contains("://")) {
            GlideApp.with(img).asSvga().load(source).into(SVGAImageViewDrawableTarget(img))
        } else {
            playAsset(source, img)
        }
    }

    /** Same as [load]. */
    @JvmStatic
    fun loadSvga(source: String, img: ImageView) = load(source, img)

    /** Stops what [img] plays and empties it. */
    @JvmStatic
    fun release(img: ImageView) {
        // Through the app's request manager: a screen's onDestroy calls this when the screen is destroyed already.
        GlideApp.with(img.context.applicationContext).clear(img)
        img.clearImage()
    }

    /** Same as [release]. */
    @JvmStatic
    fun clearSvga(img: ImageView) = release(img)

    /** Same as [release]. */
    @JvmStatic
    fun stop(img: ImageView) = release(img)

    /** Plays the SVGA file [name] from the app's assets in [img], in a loop. */
    @JvmStatic
    fun playAsset(name: String, img: ImageView) {
        GlideApp.with(img).asSvga().load("file:///android_asset/$name").into(SVGAImageViewDrawableTarget(img))
    }
}
