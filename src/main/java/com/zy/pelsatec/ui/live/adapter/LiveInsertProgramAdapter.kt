package com.zy.pelsatec.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.PlayBill

/** The programmes being added or renamed in LivePlaybillDialog; each row can be removed. */
class LiveInsertProgramAdapter : BaseQuickAdapter<PlayBill, BaseViewHolder>(R.layout.item_live_insert_program) {

    init {
        addChildClickViewIds(R.id.ivRemove)
    }

    override fun convert(holder: BaseViewHolder, item: PlayBill) {
        holder.setText(R.id.tvName, if (item.name.isNullOrEmpty()) "点击输入节目名称" else item.name)
    }
}
