/*
 * Shows the suits passed to setData as rows built in code. Each row is a 120dp frame, 8dp apart,
 * holding a centre-cropped picture and a white title. The items are copied into the adapter's own
 * list, so changes to the caller's list show only after another setData. A suit that is not lit is
 * drawn in greyscale through a zero-saturation colour filter. A tap starts SuitGiftPageActivity
 * with the wall's userId and the suit's bgUrl, title, typeSub and lightState.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.SuitGiftResponse

/**
 * The gift suits of [userId]'s wall: each suit's picture and name (grey until lit); a tap opens the
 * suit's gifts (SuitGiftPageActivity).
 */
class SuitGiftListAdapter(private val userId: String) : RecyclerView.Adapter<SuitGiftListAdapter.Holder>() {

    private val items = ArrayList<SuitGiftResponse.GiftWallTemplate>()

    fun setData(list: List<SuitGiftResponse.GiftWallTemplate>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(120f))
            .apply { bottomMargin = ConvertUtils.dp2px(8f) }
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val title = TextView(parent.context)
        title.setTextColor(Color.WHITE)
        frame.addView(title)
        return Holder(frame, image, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null title shows as empty text.
        holder.title.text = item.title ?: ""
        Glide.with(holder.image).load(item.bgUrl).placeholder(R.drawable.placeholder_gift).into(holder.image)
        // A null lightState counts as not lit.
        if (item.lightState == true) {
            // Holders are reused, so the filter must be cleared; otherwise a row last bound to an
            // unlit suit would stay grey.
            holder.image.clearColorFilter()
        } else {
            holder.image.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        // The listener is set again on each bind so that it captures this row's item.
        holder.itemView.setOnClickListener {
            SuitGiftPageActivity.start(it.context, userId, item.bgUrl, item.title, item.typeSub, item.lightState)
        }
    }

    class Holder(view: FrameLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)
}
