/*
 * Binds a popularity list row: rank number, nickname, formatted score and avatar, with the score
 * drawn in the colour given through setThemeColor.
 */
package com.zy.pelsatec.ui.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.RankMember
import com.zy.pelsatec.utils.CommonUtils
import com.zy.pelsatec.utils.ImageLoader2

/** The places of a popularity list from 4th on; the score in the list's theme colour. */
class PopularityMemberAdapter : BaseQuickAdapter<RankMember, BaseViewHolder>(R.layout.item_popularity_member) {

    /**
     * Stays 0 until setThemeColor is called, and colour 0 has zero alpha, so the score is
     * invisible until then.
     */
    private var themeColor = 0

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    override fun convert(holder: BaseViewHolder, item: RankMember) {
        holder.setText(R.id.tv_rank_num, item.rank.toString())
        holder.setText(R.id.tv_name, item.nick)
        holder.setText(R.id.tv_romantic, CommonUtils.formatCount(item.score))
        holder.setTextColor(R.id.tv_romantic, themeColor)
        ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.iv_icon), item.avatar)
    }
}
