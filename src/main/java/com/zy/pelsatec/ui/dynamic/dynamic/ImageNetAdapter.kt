package com.zy.pelsatec.ui.dynamic.dynamic

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zy.pelsatec.model.responseBean.BannerBean
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The couples' banner of the feed header (DynamicHeaderView): each banner's picture (its URL, or
 * its image resource for the default ones) with corners rounded by [radiusDp].
 */
class ImageNetAdapter(banners: List<BannerBean>, private val radiusDp: Int) : BannerImageAdapter<BannerBean>(banners) {

    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        val view = holder.imageView
        Glide.with(view)
            .load(data.coverImageUrl ?: data.imageRes)
            .transform(RoundedCorners(AutoSizeUtils.dp2px(view.context, radiusDp.toFloat())))
            .into(view)
    }
}
