/*
 * Shows a family airdrop message. It binds four views from the `message_family_airdrop` layout.
 * `layoutVariableViews` reads the `Airdrop` body, picks the background and title by whether the
 * current user sent the message, and uses the message's local custom int (0 to 3) to choose the
 * status text, colours, icon and selected state.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.message.Airdrop
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class MessageFamilyAirdropHolder(itemView: View):
    MessageContentHolder(itemView){
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var ivGift: ImageView
    lateinit var viewBg: View
    override fun getVariableLayout(): Int {
        return R.layout.message_family_airdrop;
    }

    override fun initVariableViews() {
        tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
        tvContent = rootView.findViewById<TextView>(R.id.tvContent)
        ivGift = rootView.findViewById<ImageView>(R.id.ivGift)
        viewBg = rootView.findViewById<View>(R.id.viewBg)
    }

    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        // Requires a non-null `msg` whose body is an `Airdrop`, or the cast throws. After the
        // cast, `msg` is known to be non-null, so the following lines read it without safe calls.
        val airdrop: Airdrop = msg?.body as Airdrop;
        if (msg.isSelf) {
            viewBg.setBackgroundResource(R.drawable.rl_bg_airdrop_to)
        }else {
            viewBg.setBackgroundResource(R.drawable.rl_bg_airdrop_from)
        }
        // The normal icon is loaded before the `when`. States 0 to 2 load it again, and state 3
        // swaps in `iconTimeOut`.
        GlideEngine.loadImage(ivGift,airdrop.icon)
        // A value outside 0 to 3 matches no branch. For example, with 5 only the icon and title
        // are updated, and the content text, colours and selected state stay as the previous bind
        // left them.
        when (msg.getTimMessage().getLocalCustomInt()) {
            0 -> {
                tvContent.setText("点击领取>")
                tvContent.setTextColor(Color.parseColor("#793708"))
                tvTitle.setTextColor(Color.parseColor("#793708"))
                GlideEngine.loadImage(ivGift,airdrop.icon)
                itemView.setSelected(false)
            }
            1 -> {
                tvContent.setText("已领取")
                tvContent.setTextColor(Color.parseColor("#FFFFFF"))
                tvTitle.setTextColor(Color.parseColor("#793708"))
                GlideEngine.loadImage(ivGift,airdrop.icon)
                itemView.setSelected(false)
            }
            2 -> {
                tvContent.setText("已抢完")
                tvContent.setTextColor(Color.parseColor("#FFFFFF"))
                tvTitle.setTextColor(Color.parseColor("#793708"))
                GlideEngine.loadImage(ivGift,airdrop.icon)
                itemView.setSelected(false)
            }
            3 -> {
                tvContent.setText("已过期")
                tvContent.setTextColor(Color.parseColor("#707070"))
                tvTitle.setTextColor(Color.parseColor("#707070"))
                GlideEngine.loadImage(ivGift,airdrop.iconTimeOut)
                // Only state 3 marks the item as selected, and every other listed state clears it.
                itemView.setSelected(true)
            }
        }
        // The title is set after the `when`, so it applies for every state value.
        tvTitle.setText(if (msg.isSelf) "我召唤了福袋" else "TA召唤了福袋")
    }
}
