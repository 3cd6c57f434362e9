/*
 * Keeps its own list of gift templates and builds each row in code: a 56 dp image above a white
 * name and a count line. setData replaces the list and redraws everything. addData appends and
 * notifies only the new range. Binding applies or clears a grey filter according to lightState and
 * wires a tap that opens GiftDetailDialogFragment with the item's id and lit flag plus the
 * adapter's type and userId.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.SuitGiftResponse

/**
 * The gifts of a gift wall tab ([type] of [userId]'s wall): picture, name and how many were
 * received; a gift not lit yet is shown grey. Tapping a gift opens its detail card.
 */
class GiftItemAdapter(private val type: String, private val userId: String) :
    RecyclerView.Adapter<GiftItemAdapter.Holder>() {

    private val items = ArrayList<SuitGiftResponse.GiftWallTemplate>()

    fun setData(list: List<SuitGiftResponse.GiftWallTemplate>) {
        // Clear then addAll copies the elements, so later changes to the caller's list don't reach
        // the adapter.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<SuitGiftResponse.GiftWallTemplate>) {
        // The old size is the first new position. For example, 20 items plus 10 more notifies
        // positions 20 to 29.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val box = LinearLayout(parent.context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        // Full width, with height fitted to the image and the two text lines.
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = ConvertUtils.dp2px(56f)
        val image = ImageView(parent.context)
        box.addView(image, LinearLayout.LayoutParams(size, size))
        val title = TextView(parent.context)
        title.setTextColor(Color.WHITE)
        title.gravity = Gravity.CENTER
        box.addView(title)
        val count = TextView(parent.context)
        count.setTextColor(Color.parseColor("#B8B0D0"))
        count.gravity = Gravity.CENTER
        box.addView(count)
        return Holder(box, image, title, count)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title ?: ""
        // A null lightNum shows as "x0".
        holder.count.text = "x${item.lightNum ?: 0}"
        Glide.with(holder.image).load(item.staticUrl).placeholder(R.drawable.placeholder_gift).into(holder.image)
        // lightState is nullable and only true counts as lit, so null is shown grey just like
        // false.
        if (item.lightState == true) {
            // Clearing is needed because a recycled holder may still carry the grey filter from an
            // unlit item.
            holder.image.clearColorFilter()
        } else {
            // Saturation 0 removes all colour and leaves only brightness.
            holder.image.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        holder.itemView.setOnClickListener {
            // If the context is not a FragmentActivity, the tap does nothing.
            val activity = holder.itemView.context as? FragmentActivity ?: return@setOnClickListener
            // A null id becomes 0, and the Long is narrowed with toInt, so values above
            // Int.MAX_VALUE wrap. The lit flag is passed as 1 or 0.
            GiftDetailDialogFragment.newInstance((item.id ?: 0L).toInt(), 0, type, if (item.lightState == true) 1 else 0, userId)
                .show(activity.supportFragmentManager, GiftDetailDialogFragment.TAG)
        }
    }

    class Holder(view: LinearLayout, val image: ImageView, val title: TextView, val count: TextView) :
        RecyclerView.ViewHolder(view)
}
