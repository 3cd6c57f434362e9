package com.zy.pelsatec.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean
import com.zy.pelsatec.R

/** The topics of the feed header's two-column grid (DynamicHeaderView): each topic's title. */
class FindTalkTagAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_find_talk_tag) {

    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        holder.setText(R.id.tvTalkTag, item.title)
    }
}
