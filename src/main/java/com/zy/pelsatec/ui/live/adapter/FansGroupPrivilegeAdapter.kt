/*
 * Binds each fans-group privilege row: its name as the title, its description below, and the level
 * it unlocks at as "Lv." plus the number, so level 5 shows "Lv.5".
 */
package com.zy.pelsatec.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.FansGroupPrivilegeResponse

/** A fans group's privileges: name, what it gives, the level it opens at. */
class FansGroupPrivilegeAdapter :
    BaseQuickAdapter<FansGroupPrivilegeResponse.PrivilegeBean, BaseViewHolder>(R.layout.item_fans_group_row) {

    override fun convert(holder: BaseViewHolder, item: FansGroupPrivilegeResponse.PrivilegeBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.desc)
        holder.setText(R.id.tv_action, "Lv.${item.level}")
    }
}
