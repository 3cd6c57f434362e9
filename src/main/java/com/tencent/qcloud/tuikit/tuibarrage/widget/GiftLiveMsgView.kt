/*
 * A square image view fixed at 16dp that shows a gift thumbnail loaded from a URL with Glide.
 */
package com.tencent.qcloud.tuikit.tuibarrage.widget

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide

/** The gift thumbnail of a gift message row (16dp square). */
class GiftLiveMsgView(context: Context) : AppCompatImageView(context) {
    init {
        val size = ConvertUtils.dp2px(16f)
        layoutParams = ViewGroup.LayoutParams(size, size)
        minimumWidth = size
        minimumHeight = size
    }

    fun setUrl(url: String) {
        // Using the application context ties the request to the app rather than to a screen's
        // lifecycle.
        Glide.with(context.applicationContext).load(url).into(this)
    }
}
