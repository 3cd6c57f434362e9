/*
 * Binds each banner to the library's image holder by loading its coverImageUrl into the holder's
 * ImageView.
 */
package com.zy.pelsatec.ui

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zy.pelsatec.model.responseBean.BannerBean

/**
 * Shows each banner's cover picture, loaded with Glide.
 */
class ImageBannerAdapter(banners: List<BannerBean>) : BannerImageAdapter<BannerBean>(banners) {

    /**
     * Each bind starts a new Glide load into a recycled ImageView, which replaces any earlier
     * request on that view.
     */
    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        Glide.with(holder.imageView)
            .load(data.coverImageUrl)
            .into(holder.imageView)
    }
}
