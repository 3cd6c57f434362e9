/*
 * Shows user profile photo URLs with BaseQuickAdapter: each item inflates item_user_info_photo0,
 * and convert loads the URL into its ivPhone view with ImageLoader2, passing the item view to
 * with.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.zy.pelsatec.utils.ImageLoader2

class UserInfoPhotoAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_user_info_photo0){
    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader2.with(holder.itemView).load(item).into(holder.getView<ImageView>(R.id.ivPhone))
    }
}
