/*
 * Fills one airdrop-record row per item: the avatar is loaded from the user's head image URL, the
 * record's content goes into the nickname view, and the creation time is formatted by AgeUtils.
 */
package com.zy.pelsatec.dialogs

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.message.AirdropRecord
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.AgeUtils
import com.zy.pelsatec.utils.ImageLoader2
import module.AdapterModuleProvider

/**
 * 空投记录列表
 */
class AirdropRecordAdapter() :
    BaseQuickAdapter<AirdropRecord, BaseViewHolder>(R.layout.dialog_airdrop_details_item), AdapterModuleProvider {

    override fun convert(holder: BaseViewHolder, item: AirdropRecord) {
        ImageLoader2.loadImage(holder.itemView, holder.getView<ImageView>(R.id.ivHead), item.userBase.headImgUrl)
        // These three views are hidden on every bind, so a recycled holder never shows picture or
        // gift views in an airdrop row.
        holder.setVisible(R.id.tvPic, false)
        holder.setVisible(R.id.ivGift, false)
        holder.setVisible(R.id.tvGiftName, false)
        holder.setText(R.id.tvNickName, item.content)
        holder.setText(R.id.tvTime, AgeUtils.formatTime(item.createdTime))
    }
}
