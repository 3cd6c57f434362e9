package com.zy.pelsatec.ui.live.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.LiveWishGiftResponse.LiveWishGiftRecordDto
import com.zy.pelsatec.utils.ImageLoader2

/**
 * The wish slots of LiveWishGiftDialog. In publish (1) and edit (2) mode an empty slot offers to
 * add a gift and a set one can be deleted or given a thank-you title; viewers (not the anchor)
 * get a help button on each wish that is not complete yet.
 */
class WishGiftAdapter : BaseQuickAdapter<LiveWishGiftRecordDto, BaseViewHolder>(R.layout.item_live_wish_gift) {

    private var anchor = false
    private var settingType = 0

    init {
        addChildClickViewIds(R.id.flAdd, R.id.tvTitle, R.id.tvAddTitle, R.id.ivDelete, R.id.itemView, R.id.btnDonor)
    }

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    fun setSettingType(settingType: Int) {
        this.settingType = settingType
    }

    override fun convert(holder: BaseViewHolder, item: LiveWishGiftRecordDto) {
        val editing = settingType == 1 || settingType == 2
        val hasGift = item.giftId != 0
        holder.getView<View>(R.id.flAdd).visibility = if (editing && !hasGift) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.llGift).visibility = if (hasGift) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.ivDelete).visibility = if (editing && hasGift) View.VISIBLE else View.GONE
        if (hasGift) {
            holder.setText(R.id.tvGiftName, item.giftTitle)
            holder.setText(R.id.tvProgress, "${item.usedNum}/${item.initNum}")
            ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.ivGift), item.giftStaticImgUrl)
        }
        val hasTitle = !item.thankContent.isNullOrEmpty()
        holder.setText(R.id.tvTitle, item.thankContent)
        holder.getView<View>(R.id.tvTitle).visibility = if (hasTitle) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.tvAddTitle).visibility = if (editing && !hasTitle) View.VISIBLE else View.GONE
        val canHelp = !anchor && settingType == 0 && hasGift && item.usedNum < item.initNum
        holder.getView<View>(R.id.btnDonor).visibility = if (canHelp) View.VISIBLE else View.GONE
    }
}
