/*
 * Fills each entry cell from a HomeTop item by setting resource ids and two texts.
 */
package com.zy.pelsatec.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.HomeTop

/** The entries of HomeTopViewV1's row: background, icon, title and subtitle. */
class HomeTopAdapter : BaseQuickAdapter<HomeTop, BaseViewHolder>(R.layout.item_home_top_entry) {
    override fun convert(holder: BaseViewHolder, item: HomeTop) {
        // backImg and icon go to setBackgroundResource and setImageResource, so they must be
        // drawable resource ids, not URLs.
        holder.setBackgroundResource(R.id.fl_top_entry, item.backImg)
        holder.setImageResource(R.id.iv_top_icon, item.icon)
        holder.setText(R.id.tv_top_name, item.name)
        holder.setText(R.id.tv_top_dsp, item.dsp)
    }
}
