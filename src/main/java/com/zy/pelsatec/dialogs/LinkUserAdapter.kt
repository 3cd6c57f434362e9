/*
 * Binds LinkUser rows into a RecyclerView with four row types taken from each item's type field.
 * Type 1 is a section header that shows showContent. Types 2, 3 and 4 share one user-row layout
 * and differ only in the action label and, for type 4, a mic toggle icon. ItemTypeDelegate reads
 * the type straight from the list, so callers must set it on every item before handing the list
 * over.
 */
package com.zy.pelsatec.dialogs

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.LinkUser
import com.zy.pelsatec.utils.ImageLoader2

class LinkUserAdapter :
    BaseDelegateMultiAdapter<LinkUser, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(ItemTypeDelegate())
        // Only types 1 to 4 get layouts registered, and the delegate passes item.type through
        // unchanged, so each item's type needs to be one of these.
        getMultiTypeDelegate()?.addItemType(1,  R.layout.item_link_user_title)?.apply {
            addItemType(2, R.layout.item_link_user)
            addItemType(3, R.layout.item_link_user)
            addItemType(4, R.layout.item_link_user)
        }
        // Registering these ids makes the adapter's child-click listener fire for the action label
        // and the mic icon, and the owner tells them apart by view id.
        addChildClickViewIds(R.id.tvLink, R.id.ivLinkMute)
    }

    override fun convert(holder: BaseViewHolder, item: LinkUser) {
        when(holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvTitle, item.showContent)
            }
            //准备连麦
            2 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "接通")
                holder.setText(R.id.tvLoveNum, item.contValue)
                ImageLoader2.loadAvatar(holder.itemView, holder.getView(R.id.ivHead), item.headImg)
                ImageLoader2.displayImage(holder.itemView, holder.getView(R.id.ivLevel), item.richLevelUri)
            }
            //可邀请
            3 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "邀请")
                holder.setText(R.id.tvLoveNum, item.contValue)
                ImageLoader2.loadAvatar(holder.itemView, holder.getView(R.id.ivHead), item.headImg)
                ImageLoader2.displayImage(holder.itemView, holder.getView(R.id.ivLevel), item.richLevelUri)
            }
            //连麦用户
            4 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "断开连接")
                holder.setText(R.id.tvLoveNum, item.contValue)
                holder.setVisible(R.id.ivLinkMute, true)
                // The icon follows isMicEnabled on each bind, so after the owner changes the item
                // it must notify the adapter before the icon updates.
                if(item.isMicEnabled) {
                    holder.setImageResource(R.id.ivLinkMute, R.drawable.zentetec_link_audio_open)
                } else {
                    holder.setImageResource(R.id.ivLinkMute, R.drawable.zentetec_link_audio_mute)
                }
                ImageLoader2.loadAvatar(holder.itemView, holder.getView(R.id.ivHead), item.headImg)
                ImageLoader2.displayImage(holder.itemView, holder.getView(R.id.ivLevel), item.richLevelUri)
            }
        }
    }

    class ItemTypeDelegate : BaseMultiTypeDelegate<LinkUser>() {
        override fun getItemType(list: List<LinkUser>, position: Int): Int {
            return list[position].type
        }
    }
}
