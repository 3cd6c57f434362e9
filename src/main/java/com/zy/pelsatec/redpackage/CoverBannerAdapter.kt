/*
 * Renders each red-packet cover as a banner page that previews the packet for the signed-in user.
 * onCreateHolder inflates the item layout into a holder that exposes its binding, and onBindView
 * fills that binding in. The avatar and sender name come from the UserInfo singleton. The cover
 * entry sets the background images, the star effect and, for any cover other than the default, a
 * remote image loaded over the background.
 */
package com.zy.pelsatec.redpackage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.tencent.liteav.login.UserInfo
import com.youth.banner.adapter.BannerAdapter
import com.zy.pelsatec.R
import com.pelsatec.base.loadImage
import com.zy.pelsatec.databinding.ItemRedPacketCoverBannerBinding
import com.zy.pelsatec.family.CoverItem
import com.zy.pelsatec.utils.ImageLoader2

class CoverBannerAdapter(coverItems: List<CoverItem>) :
    BannerAdapter<CoverItem, CoverBannerAdapter.ConverBannerHolder>(coverItems) {

    /** The covers shown, in page order. */
    val datas: List<CoverItem>
        get() = mDatas

    /**
     * Keeps the view binding so that onBindView can reach the layout's views directly.
     */
    class ConverBannerHolder(private val binding: ItemRedPacketCoverBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding
    }

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): CoverBannerAdapter.ConverBannerHolder {
        // attachToRoot is false because the banner's RecyclerView adds the row view itself.
        val binding = ItemRedPacketCoverBannerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return ConverBannerHolder(binding)
    }

    override fun onBindView(
        holder: ConverBannerHolder,
        data: CoverItem,
        position: Int,
        size: Int
    ) {
        // The star effect, both background images and the cover name are set in both branches, so
        // a recycled holder never keeps the look of the cover it showed before.
        val holder = holder.getBinding()
        val containerLayout = holder.converFrameLayout
        holder.avatar.loadImage(UserInfo.getInstance().avatar)
        containerLayout.isVisible = true
        holder.nameSnatchRedPacket.text = "${UserInfo.getInstance().name}发的红包"
        // id -1 marks the built-in default cover
        if (data.id == -1) {
            holder.redPacketStarEffect.isVisible = false
            holder.redPacketBgIv.setImageResource(R.drawable.zentetec_red_packet_bg)
            holder.redPacketBgBottomIv.setImageResource(R.mipmap.zentetec_red_packet_default_down)
            holder.coverName.text = data.name
        } else {
            holder.redPacketStarEffect.isVisible = true
            holder.redPacketBgIv.setImageResource(R.mipmap.zentetec_red_packet_banner_cover)
            holder.redPacketBgBottomIv.setImageResource(R.mipmap.zentetec_red_redpacket_bottom_bg)
            // decorateResource is read without a null check. The activity passes only covers whose
            // decorateResource is non-null, and the fixed banner image set just above is given
            // first.
            ImageLoader2.displayImage(holder.root, holder.redPacketBgIv, data.decorateResource.displayUrl)
            holder.coverName.text = data.name
        }
    }


}
