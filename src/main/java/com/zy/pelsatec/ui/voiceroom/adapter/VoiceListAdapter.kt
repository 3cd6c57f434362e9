/*
 * Binds party list rows whose colours are set from outside. The setters only store values and
 * convert reads them for each row it binds, so rows already on screen keep their old look until
 * they are bound again.
 */
package com.zy.pelsatec.ui.voiceroom.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyList

/** Rows of a party list: cover, title (primary colour) and heat (secondary colour) on a tinted row. */
class VoiceListAdapter : BaseQuickAdapter<VoicePartyList, BaseViewHolder>(R.layout.item_voice_party_online) {
    private var alphaHex = "00"
    private var primaryColor = Color.BLACK
    private var secondaryColor = Color.GRAY

    /** Row background alpha as two hex digits (over white). */
    fun setAlphaHex(hex: String) {
        alphaHex = hex
    }

    fun setPrimaryColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, and the stored
        // colour then stays as it was.
        primaryColor = Color.parseColor(color)
    }

    fun setSecondaryColor(color: String) {
        secondaryColor = Color.parseColor(color)
    }

    override fun convert(holder: BaseViewHolder, item: VoicePartyList) {
        // Builds an ARGB string such as "#80FFFFFF" from alphaHex "80", white at about half
        // opacity, while the default "00" leaves the row fully transparent. A value that is not
        // two hex digits makes parseColor throw here rather than in the setter.
        holder.itemView.setBackgroundColor(Color.parseColor("#${alphaHex}FFFFFF"))
        Glide.with(holder.itemView).load(item.partyAvatar).circleCrop().into(holder.getView<ImageView>(R.id.ivAvatar))
        holder.getView<TextView>(R.id.tvName).apply { text = item.partyTitle; setTextColor(primaryColor) }
        holder.getView<TextView>(R.id.tvSeat).apply { text = item.partyValue.toString(); setTextColor(secondaryColor) }
    }
}
