/*
 * Supplies the images for Html.fromHtml. Each image gets an empty square placeholder one text line
 * high, returned at once. Glide later fills the placeholder, widens it to keep the picture's
 * aspect ratio and has the text view lay its text out again.
 */
package com.tencent.qcloud.tuikit.tuibarrage.widget.html

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of a message's HTML with Glide, each at the text's line height, and redraws
 * [textView] when one arrives.
 */
class HtmlGetter(private val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        val size = textView.lineHeight
        holder.setBounds(0, 0, size, size)
        if (!source.isNullOrEmpty()) {
            Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Keeps the aspect ratio at line height, e.g. a 200×100 image on a 40px line
                    // is 80px wide; a zero height falls back to a square.
                    val width = if (resource.intrinsicHeight > 0) size * resource.intrinsicWidth / resource.intrinsicHeight else size
                    resource.setBounds(0, 0, width, size)
                    holder.addLevel(1, 1, resource)
                    holder.setBounds(0, 0, width, size)
                    holder.level = 1
                    // Setting the same text again makes the view remeasure with the placeholder's
                    // new bounds.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
        return holder
    }
}
