package com.pelsatec.base

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at url into this view (nothing for a blank url). */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrBlank()) return
    Glide.with(this).load(url).into(this)
}
