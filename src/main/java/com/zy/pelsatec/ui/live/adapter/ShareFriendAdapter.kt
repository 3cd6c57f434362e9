/*
 * Binds the friend rows of a share sheet: name, the first avatar URL if the list has one, and a
 * pick mark. Picking is kept on each item's isSelect, while anySelected, set through
 * updateSelectState, decides whether unpicked rows are dimmed. A full bind loads the avatar; the
 * payload bind only redraws the mark and dimming.
 */
package com.zy.pelsatec.ui.live.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.ShareFriendBean

/**
 * The friends row of a share sheet. Picked friends carry a mark; while any friend is picked
 * ([updateSelectState]), the others are dimmed.
 */
class ShareFriendAdapter : BaseQuickAdapter<ShareFriendBean, BaseViewHolder>(R.layout.item_share_friend) {

    private var anySelected = false

    override fun convert(holder: BaseViewHolder, item: ShareFriendBean) {
        holder.setText(R.id.tv_name, item.name)
        Glide.with(holder.itemView).load(item.iconUrlList?.firstOrNull()).into(holder.getView<ImageView>(R.id.iv_avatar))
        showCheck(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: ShareFriendBean, payloads: List<Any>) {
        showCheck(holder, item)
    }

    private fun showCheck(holder: BaseViewHolder, item: ShareFriendBean) {
        holder.getView<View>(R.id.iv_check).visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        // For example, with anySelected true an unpicked row gets alpha 0.5 and a picked one stays
        // at 1.
        holder.itemView.alpha = if (anySelected && !item.isSelect) 0.5f else 1f
    }

    fun updateSelectState(anySelected: Boolean) {
        this.anySelected = anySelected
        // Every row is notified with a payload, so only the payload convert runs and avatars are
        // not reloaded.
        notifyItemRangeChanged(0, itemCount, "check")
    }
}
