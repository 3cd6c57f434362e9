package com.tencent.liteav.showlive.ui.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Image loading of the live show's PK screens. */
object ImageLoader {
    /** Loads url into imageView cropped to a circle. */
    @JvmStatic
    fun loadCircleImage(context: Context, imageView: ImageView, url: String?) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
