package com.zy.gamlib.base.utils

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dallenix.glide.SVGAImageViewDrawableTarget
import com.zy.gamlib.base.glide.GlideApp

/** Plays SVGA animations into image views through Glide's SVGA decoder. */
object SvgaLoader {

    /** Loads the SVGA at [url] for a view inside [fragment] and plays it in a loop. */
    @JvmStatic
    fun loadSvga(fragment: Fragment, url: String, img: ImageView) {
        GlideApp.with(fragment).asSvga().load(url).into(SVGAImageViewDrawableTarget(img))
    }

    /** Plays the SVGA file [name] from the app's assets in [img], in a loop. */
    @JvmStatic
    fun playAsset(name: String, img: ImageView) {
        GlideApp.with(img).asSvga().load("file:///android_asset/$name").into(SVGAImageViewDrawableTarget(img))
    }
}
