package com.zy.pelsatec.ui.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.showlive.ui.utils.ImageLoader
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse

/** The donors of a wish gift (LiveRoomDonorListDialog); a row's head or name is clickable. */
class LiveDonorAdapter :
    BaseQuickAdapter<LiveWishGiftResponse.WishDonor, BaseViewHolder>(R.layout.item_live_donor), LoadMoreModule {

    private var wishComplete = false

    init {
        addChildClickViewIds(R.id.ivHead, R.id.tvName)
    }

    /** A completed wish marks every donor's help as done. */
    fun setWishComplete(complete: Boolean) {
        wishComplete = complete
    }

    override fun convert(holder: BaseViewHolder, item: LiveWishGiftResponse.WishDonor) {
        holder.setText(R.id.tvName, item.nickName)
        holder.setText(R.id.tvState, if (wishComplete) "已助力完成" else "助力中")
        ImageLoader.loadCircleImage(context, holder.getView<ImageView>(R.id.ivHead), item.headImgUrl)
    }
}
