/*
 * Turns a flat PrivilegeCardItem list into three kinds of row, chosen only by position. The first
 * row is a level title, the last is a spacer, and all rows in between are privilege cards.
 * updateData replaces the list and redraws it. onCreateViewHolder inflates the layout for each
 * view type, and onBindViewHolder fills card rows from the item's icon, picture, name and remark,
 * and title rows from a level-indexed image.
 */
package com.zy.pelsatec.ui.mine.drill

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.PrivilegeCardItem
import org.json.JSONObject

class DrillPrivilegeRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_PRIVILEGE = 1
        const val TYPE_SPACE = 2
    }


    /**
     * Every position maps to an item, including the title and spacer rows, so those rows also use
     * up entries of the list.
     */
    private var items: List<PrivilegeCardItem> = listOf()

    fun updateData(list: List<PrivilegeCardItem>) {
        items = list
        // Rebinds every row, since no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drill_privilege_title, parent, false)
                DrillPrivilegeTitleViewHolder(view)
            }

            TYPE_PRIVILEGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drill_privilege, parent, false)
                DrillPrivilegeViewHolder(view)
            }

            TYPE_SPACE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drill_privilege_space, parent, false)
                DrillPrivilegeSpaceViewHolder(view)
            }

            else -> {
                // Unknown view types fall back to the privilege card layout.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drill_privilege, parent, false)
                DrillPrivilegeViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is DrillPrivilegeViewHolder) {
            // Parses the item's extJson for three tip fields. Malformed JSON or a missing key
            // throws, the exception is logged, and binding continues with the plain fields below.
            try {
                val json = JSONObject(item.extJson)
                val tipDesc = json.getString("tipDesc")
                val tipDetail = json.getString("tipDetail")
                val tipTitle = json.getString("tipTitle")
            } catch (e: Exception) {
                Log.e("DrillPrivilegeRvAdapter", "onBindViewHolder: $e")
            }



            holder.apply {
                itemView.setOnClickListener { }
                Glide.with(itemView.context)
                    .load(item.itemIcon)
                    .into(iconView)
                Glide.with(itemView.context)
                    .load(item.itemPic)
                    .into(imageView)
                titleView.text = item.itemName
                descView.text = item.remark
            }
        } else if (holder is DrillPrivilegeTitleViewHolder) {
            // cardLevel selects the title image by index, and a null cardLevel maps to index 0;
            // for example, cardLevel 2 shows titles[2].
            holder.iconView.setImageResource(DrillResUtils.titles[item.cardLevel ?: 0])
        }
    }

    class DrillPrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.iv_privilege_icon)
        val titleView = itemView.findViewById<TextView>(R.id.tv_privilege)
        val descView = itemView.findViewById<TextView>(R.id.tv_privilege_des)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_privilege_image)
    }

    class DrillPrivilegeTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.iv_privilege_title)
    }

    class DrillPrivilegeSpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The position checks run in order, so in a one-item list position 0 is a title and there is
     * no spacer. With two items the rows are a title and a spacer, and no card is shown. Spacer
     * rows bind nothing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE
            items.size - 1 -> TYPE_SPACE
            else -> TYPE_PRIVILEGE
        }
    }
}
