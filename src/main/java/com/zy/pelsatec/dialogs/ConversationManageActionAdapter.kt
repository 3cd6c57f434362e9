/*
 * Binds each ConversationManageAction into an item_conversation_action_type row, loading its icon
 * through ImageLoader2 against the item view and filling the name and description texts. Click
 * handling is left to the adapter's owner.
 */
package com.zy.pelsatec.dialogs

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.ImageLoader2

class ConversationManageActionAdapter : BaseQuickAdapter<ConversationManageAction, BaseViewHolder>(R.layout.item_conversation_action_type) {
    override fun convert(holder: BaseViewHolder, item: ConversationManageAction) {
        val ivAction = holder.getView<ImageView>(R.id.ivAction)
        ImageLoader2.loadImage(holder.itemView,ivAction,item.icon)
        holder.setText(R.id.tvActionName, item.name)
        holder.setText(R.id.tvActionDes, item.des)
    }
}
