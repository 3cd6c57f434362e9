/*
 * Shows mini-game configurations as cards with a name, a description and two rounded images, and
 * passes the tapped item to the click lambda given at construction. The list is only ever replaced
 * as a whole, through setList.
 */
package com.zy.pelsatec.ui.mine.web

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.FamilyMiniGameConf
import com.zy.pelsatec.utils.ImageLoader2

class GameWebListAdapter(private val clickListener: (item: FamilyMiniGameConf) -> Unit) : RecyclerView.Adapter<GameWebListAdapter.GameWebListViewHolder>() {

    /**
     * Owned by the adapter: setList copies entries in, so later changes to the caller's list do
     * not show until setList is called again.
     */
    private val items = mutableListOf<FamilyMiniGameConf>()

    class GameWebListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGameIcon: ImageView = itemView.findViewById(R.id.ivGameIcon)
        val ivGameBackground: ImageView = itemView.findViewById(R.id.ivGameBackground)
        val tvGameName: TextView = itemView.findViewById(R.id.tvGameName)
        val tvGameDescription: TextView = itemView.findViewById(R.id.tvGameDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameWebListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_web_game, parent, false)
        return GameWebListViewHolder(view)
    }

    override fun onBindViewHolder(holder: GameWebListViewHolder, position: Int) {
        val item = items[position]
        holder.tvGameName.text = item.name
        holder.tvGameDescription.text = item.description
        ImageLoader2.loadRound(holder.itemView.context, item.iconUrl, holder.ivGameIcon, 12)
        ImageLoader2.loadRound(holder.itemView.context, item.bgUrl, holder.ivGameBackground, 12)

        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows rather than one bound earlier.
        holder.itemView.setThrottledClickListener {
            clickListener(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setList(list: List<FamilyMiniGameConf>) {
        items.clear()
        items.addAll(list)
        // Rebinds every row, because the whole list may differ from the previous one.
        notifyDataSetChanged()
    }
}
