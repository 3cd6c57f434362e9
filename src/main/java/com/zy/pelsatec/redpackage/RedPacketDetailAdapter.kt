package com.zy.pelsatec.redpackage

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.family.Record
import com.zy.pelsatec.utils.GlideKtxUtils

/**
 * One row per red packet record: avatar, name, time, amount and the best-luck mark. Records
 * flagged hideMyself show the mystery person instead of their owner. Taps on the avatar reach the
 * item child click listener.
 */
class RedPacketDetailAdapter :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.rl_item_redpacket_detail), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.rl_red_packet_detail_snatched_list_item_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: Record) {
        val avatar = holder.getView<ImageView>(R.id.rl_red_packet_detail_snatched_list_item_avatar)
        if (item.hideMyself) {
            GlideKtxUtils.loadCircleView(holder.itemView, R.drawable.zentetec_ic_mystery, avatar)
            holder.setText(
                R.id.rl_red_packet_detail_snatched_list_item_name,
                R.string.rl_red_packet_mystery_name
            )
        } else {
            GlideKtxUtils.loadCircleView(holder.itemView, item.userBase?.headImgUrl, avatar)
            holder.setText(
                R.id.rl_red_packet_detail_snatched_list_item_name,
                item.userBase?.nickName ?: ""
            )
        }
        holder.setText(
            R.id.rl_red_packet_detail_snatched_list_item_time,
            TimeUtils.millis2String(item.createDate, "MM-dd HH:mm")
        )
        holder.setText(R.id.rl_red_packet_detail_snatched_list_item_amount, "${item.amount}钻石")
        holder.setGone(R.id.rl_red_packet_detail_snatched_list_item_luck, !item.isLuck)
    }
}
