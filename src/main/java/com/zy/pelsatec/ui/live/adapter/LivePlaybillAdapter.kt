package com.zy.pelsatec.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.PlayBill

/**
 * The programmes of LivePlaybillDialog, draggable into a new order. Viewers get a gift icon on
 * each row; the anchor (editable) gets a tick box while in select mode.
 */
class LivePlaybillAdapter : BaseQuickAdapter<PlayBill, BaseViewHolder>(R.layout.item_live_playbill), DraggableModule {

    private var editable = false
    private var selectMode = false

    init {
        addChildClickViewIds(R.id.ivGift, R.id.ivSelect)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    override fun convert(holder: BaseViewHolder, item: PlayBill) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvExp, "期待值 ${item.exp}")
        holder.getView<View>(R.id.ivGift).visibility = if (editable) View.GONE else View.VISIBLE
        val select = holder.getView<View>(R.id.ivSelect)
        select.visibility = if (editable && selectMode) View.VISIBLE else View.GONE
        select.isSelected = item.isSelect
    }
}
