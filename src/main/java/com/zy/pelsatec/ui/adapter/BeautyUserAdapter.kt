package com.zy.pelsatec.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.UserBaseInfoBean

/**
 * The user cards of the home video tabs (BeautyMaleUserFragment): the cover picture (the cover
 * video's cover, else the avatar), the nickname and the call button (ivVideo). While the host is
 * paused the cover loads of the bound list are paused.
 */
class BeautyUserAdapter : BaseQuickAdapter<UserBaseInfoBean, BaseViewHolder>(R.layout.item_home_beauty_user),
    LoadMoreModule {

    private var boundRecyclerView: RecyclerView? = null

    init {
        addChildClickViewIds(R.id.ivVideo)
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        boundRecyclerView = recyclerView
    }

    override fun convert(holder: BaseViewHolder, item: UserBaseInfoBean) {
        holder.setText(R.id.tvName, item.nickName ?: "")
        val cover = holder.getView<ImageView>(R.id.ivCover)
        val url = item.userCoverVideo?.coverUrl?.takeIf { it.isNotEmpty() } ?: item.headImgUrl
        if (!url.isNullOrEmpty()) {
            Glide.with(cover).load(url).into(cover)
        } else {
            Glide.with(cover).clear(cover)
            cover.setImageDrawable(null)
        }
    }

    /** Rebinds the cards that recyclerView shows now. */
    fun refreshVisibleItems(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first >= 0 && last >= first) notifyItemRangeChanged(first, last - first + 1)
    }

    fun onHostPause() {
        boundRecyclerView?.let { Glide.with(it).pauseRequests() }
    }

    fun onHostResume() {
        boundRecyclerView?.let { Glide.with(it).resumeRequests() }
    }
}
