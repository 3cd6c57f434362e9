package com.tencent.qcloud.tuicore.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image (URL, file or resource) into an ImageView.
 */
object TUIImageLoader {
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: Any?) {
        Glide.with(context).load(url).into(imageView)
    }
}
