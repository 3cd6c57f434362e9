/*
 * Binds each anniversary's name and date, as the response holds them, into the two text views of
 * item_memorial_day through BaseQuickAdapter's convert.
 */
package com.zy.pelsatec.ui.home.guard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.MemorialResponse

/** MemorialDayActivity's list: one row per anniversary, its name and date. */
class MemorialAdapter :
    BaseQuickAdapter<MemorialResponse.AnniversaryBean, BaseViewHolder>(R.layout.item_memorial_day) {
    override fun convert(holder: BaseViewHolder, item: MemorialResponse.AnniversaryBean) {
        holder.setText(R.id.memorial_name_tv, item.name)
        holder.setText(R.id.memorial_date_tv, item.date)
    }
}
