/*
 * Presents the five names in tabNames as an effectively endless list whose item count is
 * Int.MAX_VALUE. Each position shows tabNames[position % 5] over a full-size AnimView. Taps report
 * the raw adapter position, so the listener has to reduce it modulo getTabCount() itself.
 */
package com.zy.pelsatec.ui.mine.giftwall

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qgame.animplayer.AnimView

/**
 * The gift wall's tab carousel: the five kinds of gifts (in GiftWallPageFragment.tabTypes order)
 * repeated endlessly, position % getTabCount() being the tab. Each tab has a view for its
 * animation; no tab has an animation configured (getApiKey / getEffectUrl are empty).
 */
class GiftWallTabAdapter : RecyclerView.Adapter<GiftWallTabAdapter.GiftWallTabViewHolder>() {

    /**
     * The order sets the tab index. For example, position 7 gives 7 % 5 = 2, which is 互动礼物.
     */
    private val tabNames = listOf("常规礼物", "关系礼物", "互动礼物", "活动礼物", "特权礼物")
    private var onItemClick: ((Int) -> Unit)? = null

    fun getTabCount(): Int = tabNames.size

    fun getApiKey(): String = ""

    fun getEffectUrl(): String = ""

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * With Int.MAX_VALUE items, scrolling forward practically never reaches the end, while
     * position 0 still bounds the start.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftWallTabViewHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Fills the frame behind the name; nothing here starts it.
        val animView = AnimView(parent.context)
        frame.addView(animView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val name = TextView(parent.context)
        name.setTextColor(Color.WHITE)
        name.gravity = Gravity.CENTER
        frame.addView(name, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return GiftWallTabViewHolder(frame, animView, name)
    }

    override fun onBindViewHolder(holder: GiftWallTabViewHolder, position: Int) {
        holder.name.text = tabNames[position % tabNames.size]
        // bindingAdapterPosition is read at tap time, so the listener receives the current raw
        // position, not reduced modulo 5. It is NO_POSITION (-1) if the holder is no longer bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    class GiftWallTabViewHolder(view: FrameLayout, val animView: AnimView, val name: TextView) : RecyclerView.ViewHolder(view)
}
