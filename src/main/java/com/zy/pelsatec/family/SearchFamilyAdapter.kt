/*
 * Binds Family items to the item_search_family row layout. Each row shows the cover image, name,
 * declaration, member count, avatar decoration and level. The adapter keeps no state of its own,
 * so every shown value comes from the Family passed to convert.
 */
package com.zy.pelsatec.family

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.pelsatec.base.setAvatarDecorate
import com.pelsatec.base.setLevel
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.withDefaultImageSize

import module.AdapterModuleProvider

open class SearchFamilyAdapter : BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_search_family),
    AdapterModuleProvider {

    override fun convert(holder: BaseViewHolder, item: Family) {
        // A null result from withDefaultImageSize becomes an empty URL, so the image load still
        // runs.
        val url: String = item.coverImage.withDefaultImageSize()?: ""
        GlideKtxUtils.loadImageFromView(
            holder.itemView,
            url,
            holder.getView<ImageView>(R.id.avatar)
        )
        holder.getView<AppCompatTextView>(R.id.title).text = item.familyName
        holder.getView<AppCompatTextView>(R.id.content).text = item.declaration ?: ""
        val mTvTag3 = holder.getView<AppCompatTextView>(R.id.tvTag3)
        val mIvAvatar = holder.getView<ShapeableImageView>(R.id.avatarDecorate)
        setAvatarDecorate(item, mIvAvatar)
        // Appends the 人 suffix to the count, so a memberNum of 12 shows as "12人".
        mTvTag3.text = item.memberNum.toString() + "人"
        setLevel(item, holder.getView(R.id.level))
    }
}
