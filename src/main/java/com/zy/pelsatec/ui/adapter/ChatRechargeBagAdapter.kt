/*
 * Binds each gift bag member to one row: its name as text and its icon through GlideKtxUtils.
 */
package com.zy.pelsatec.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.RechargeResponse
import com.zy.pelsatec.utils.GlideKtxUtils

/** ChatLimitRechargeDialog's row of what the limited package holds: each item's picture and name. */
class ChatRechargeBagAdapter :
    BaseQuickAdapter<RechargeResponse.GiftBagMember, BaseViewHolder>(R.layout.item_chat_recharge_bag) {
    /**
     * The row view, the icon value and the target ImageView are handed to
     * GlideKtxUtils.loadIconView.
     */
    override fun convert(holder: BaseViewHolder, item: RechargeResponse.GiftBagMember) {
        holder.setText(R.id.bag_name_tv, item.name)
        GlideKtxUtils.loadIconView(holder.itemView, item.icon, holder.getView<ImageView>(R.id.bag_icon_iv))
    }
}
