/*
 * Feeds a list of image URLs to a Banner carousel. onCreateHolder inflates item_photo_image for
 * each page, and onBindView loads that page's URL into its ImageView with 8dp rounded corners
 * through GlideEngine. setData replaces the whole list through the base class's setDatas.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.pelsatec.base.dp
import com.youth.banner.adapter.BannerAdapter

class PhotoBannerAdapter(datas: List<String>?) : BannerAdapter<String?, PhotoBannerAdapter.PhotoBannerViewHolder?>(datas) {
    fun setData(datas: List<String>) {
        setDatas(datas)
    }

    override fun onBindView(holder: PhotoBannerViewHolder?, data: String?, position: Int, size: Int) {
        GlideEngine.loadRoundImg(data, holder?.mImageView, 8.dp)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PhotoBannerViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_photo_image, parent, false)
        return PhotoBannerViewHolder(itemView)
    }

    class PhotoBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView

        /**
         * The ImageView is looked up once per holder, so each bind reuses it instead of searching
         * the view tree.
         */
        init {
            mImageView = itemView.findViewById(R.id.iv_photo)
        }
    }
}
