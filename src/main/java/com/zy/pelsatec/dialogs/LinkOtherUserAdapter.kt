/*
 * Binds LinkUser rows with name, contribution value, avatar and level badge, and tags the current
 * user's row. tvLink is registered as a child click view, so taps on it reach the item-child click
 * listener set by whoever owns the adapter. The row whose userId equals the logged-in user's id
 * shows a cancel-request button in white on pink. Other rows show a waiting label in grey with no
 * background.
 */
package com.zy.pelsatec.dialogs

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.LinkUser
import com.zy.pelsatec.utils.ImageLoader2

class LinkOtherUserAdapter() :
    BaseQuickAdapter<LinkUser, BaseViewHolder>(R.layout.item_link_user) {

    init {
        // Without this registration, setOnItemChildClickListener would not receive taps on tvLink.
        addChildClickViewIds(R.id.tvLink)
    }

    override fun convert(holder: BaseViewHolder, item: LinkUser) {
        holder.let {
            it.setText(R.id.tvName, item.nickName)
            it.setText(R.id.tvLink, "")
            it.setText(R.id.tvLoveNum, item.contValue)

            ImageLoader2.loadRoundAvatar(it.itemView,
                it.getView<ImageView>(R.id.ivHead),
                item.headImg)

            ImageLoader2.displayImage(it.itemView,
                it.getView<ImageView>(R.id.ivLevel),
                item.richLevelUri)

            // The null check keeps equals from being called on a null id, and a row matches only
            // when the ids are equal.
            if (UserInfo.getInstance().getUserId()!=null && UserInfo.getInstance().getUserId().equals(item.userId)) {
                it.setText(R.id.tvLink, "取消申请")
                it.setTextColor(R.id.tvLink, Color.parseColor("#FFFFFF"))
                it.setBackgroundColor(R.id.tvLink, Color.parseColor("#FB517A"))
            } else {
                it.setText(R.id.tvLink, "等待接通")
                it.setTextColor(R.id.tvLink, Color.parseColor("#333333"))
                // Both branches set text, colour and background, so a recycled row never keeps the
                // previous row's styling.
                it.setBackgroundColor(R.id.tvLink, Color.TRANSPARENT)
            }

        }
    }
}
