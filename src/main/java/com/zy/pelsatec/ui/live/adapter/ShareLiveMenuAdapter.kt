package com.zy.pelsatec.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.ShareMenu

/** The menu row of a share sheet (copy link, WeChat, family, friends ...). */
class ShareLiveMenuAdapter : BaseQuickAdapter<ShareMenu, BaseViewHolder>(R.layout.item_share_menu) {

    override fun convert(holder: BaseViewHolder, item: ShareMenu) {
        holder.setImageResource(R.id.iv_icon, item.resId)
        holder.setText(R.id.tv_name, item.name)
    }
}
