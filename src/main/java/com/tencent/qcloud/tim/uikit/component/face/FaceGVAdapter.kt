/*
 * Fills each grid cell from an Emoji. A cell with pathSource "asset" shows its filter text and
 * hides the image. Any other cell hides the text and loads imageUrl through Glide.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R

/** A grid of emojis: an emoji character ("asset" ones) as text, any other as its picture. */
class FaceGVAdapter(layoutResId: Int) : BaseQuickAdapter<Emoji, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Emoji) {
        val isText = item.pathSource == "asset"
        // Picture cells get their text cleared as well as hidden, so a recycled holder keeps no
        // character from the cell it showed before.
        holder.setText(R.id.face_text, if (isText) item.filter else "")
        holder.setGone(R.id.face_text, !isText)
        holder.setGone(R.id.face_image, isText)
        if (!isText) {
            // Binding Glide to itemView ties the load to the cell's view. imageUrl is passed as it
            // is, whether it holds an id or a string.
            Glide.with(holder.itemView).load(item.imageUrl).into(holder.getView<ImageView>(R.id.face_image))
        }
    }
}
