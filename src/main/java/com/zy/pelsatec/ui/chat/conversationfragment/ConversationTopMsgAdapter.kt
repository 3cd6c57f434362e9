/*
 * Binds each pinned conversation entry to an item_top_msg row in a list adapter. Each row shows an
 * avatar, a name, an online badge and a type tag. Online users have long names shortened, the
 * badge is hidden for offline users and for those in the shared userInvisible set, and the type
 * number selects the tag text and background.
 */
package com.zy.pelsatec.ui.chat.conversationfragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.bean.ConversationTopMsgBean
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.ImageLoader2

class ConversationTopMsgAdapter :
    BaseQuickAdapter<ConversationTopMsgBean, BaseViewHolder>(R.layout.item_top_msg) {
    override fun convert(holder: BaseViewHolder, item: ConversationTopMsgBean) {
        val bg = holder.getView<ImageView>(R.id.ivMsgAvatar)
        ImageLoader2.loadImage(holder.itemView, bg, item.userAvatar)
        val name = if (item.online) {
            // Only online names are cut. For example, "abcdefg" becomes "abcd...", while a name of
            // four or fewer characters stays whole.
            if (item.msgUserName.length > 4)item.msgUserName.substring(0, 4) + "..." else item.msgUserName
        }else {
            item.msgUserName
        }
        holder.setText(R.id.tvName,name)
        // Being in the userInvisible set hides the badge even when the user is online.
        if(ConversationCommonHolder.userInvisible.contains(item.msgUserId)){
            holder.setGone(R.id.tvOnline,true)
        }else{
            holder.setGone(R.id.tvOnline, !item.online)
        }
        // A type other than 1–4 leaves tvType untouched, so a recycled row keeps whatever tag it
        // last showed.
        when(item.type){
            1->{
                //待回复
                holder.setText(R.id.tvType, "待回复")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_reply)
                holder.setVisible(R.id.tvType, true)
            }
            2->{
                //新朋友
                holder.setText(R.id.tvType, "新朋友")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_friends)
                holder.setVisible(R.id.tvType, true)
            }
            3->{
                //密友
                holder.setText(R.id.tvType, "密友")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_chum)
                holder.setVisible(R.id.tvType, true)
            }
            4->{
                //普通
                holder.setText(R.id.tvType, "")
                // Passing 0 clears the tag background before the view is hidden.
                holder.setBackgroundResource(R.id.tvType, 0)
                holder.setVisible(R.id.tvType, false)
            }
        }

    }
}
