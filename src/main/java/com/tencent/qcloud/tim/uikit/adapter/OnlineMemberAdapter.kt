/*
 * Binds each group member to a list row that shows the avatar and a status badge chosen by
 * userStatus. convert gives status 1 and 2 a stroked background, a title and a looping SVGA
 * animation, and gives every other value the online dot with the animation stopped and hidden. The
 * attach and recycle hooks pair with this, so the status animation plays only while a holder is
 * attached.
 */
package com.tencent.qcloud.tim.uikit.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.zy.gamlib.base.utils.SvgaLoader

class OnlineMemberAdapter : BaseQuickAdapter<GroupMemberInfo, BaseViewHolder>(R.layout.recyclerview_member_item) {

    /**
     * Registering avatarPanel for both click kinds lets callers handle avatar taps and long
     * presses through the base adapter's item-child listeners.
     */
    init {
        addChildClickViewIds(R.id.avatarPanel)
        addChildLongClickViewIds(R.id.avatarPanel)
    }

    override fun convert(holder: BaseViewHolder, item: GroupMemberInfo) {
        val avatarPanel = holder.getView<AvatarPanel>(R.id.avatarPanel)
        val rlView = holder.getView<ImageView>(R.id.ivHeadStroke)
        val ivOnline = holder.getView<ImageView>(R.id.ivOnline)
        val vIcon = holder.getView<View>(R.id.v_status_bg)
        val svgStatus = holder.getView<SVGAImageView>(R.id.svg_status)
        
        // 加载头像
        avatarPanel.loadAvatar(item.iconUrl)
        
        // UserStatus: 1=直播中, 2=派对中, 其他=在线中
        when (item.userStatus) {
            // Example: userStatus 1 gives the live stroke background, loads live.svga and sets the
            // title to 直播中.
            1 -> {
                // 直播中
                rlView.setBackgroundResource(R.drawable.bg_convesation_live)
                vIcon.setBackgroundResource(R.drawable.bg_status_live_stroke)
                ivOnline.visibility = View.GONE
                vIcon.visibility = View.VISIBLE
                SvgaLoader.load("live.svga", svgStatus)
                svgStatus.visibility = View.VISIBLE
                holder.setText(R.id.title, "直播中")
            }

            2 -> {
                // 派对中
                rlView.setBackgroundResource(R.drawable.bg_convesation_voice)
                vIcon.setBackgroundResource(R.drawable.bg_status_voice_stroke)
                ivOnline.visibility = View.GONE
                vIcon.visibility = View.VISIBLE
                SvgaLoader.load("party.svga", svgStatus)
                svgStatus.visibility = View.VISIBLE
                holder.setText(R.id.title, "派对中")
            }

            else -> {
                // 在线中
                rlView.setBackgroundResource(R.drawable.bg_convesation_online)
                ivOnline.visibility = View.VISIBLE
                // Holders are reused, so each branch sets every view's background and visibility;
                // resource 0 clears a stroke left from an earlier live or party row.
                vIcon.setBackgroundResource(0)
                vIcon.visibility = View.GONE
                // Stopped before hiding, so a reused row that showed live or party does not keep
                // animating unseen.
                SvgaLoader.stop(svgStatus)
                svgStatus.visibility = View.GONE
                holder.setText(R.id.title, "在线中")
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts the status animation each time the row comes back on screen, after
        // onViewRecycled stopped it.
        holder.getView<SVGAImageView>(R.id.svg_status).startAnimation()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        SvgaLoader.stop(holder.getView<SVGAImageView>(R.id.svg_status))
    }
}
