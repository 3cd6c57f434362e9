/*
 * Binds the rows of the post-show thank list: the viewer's name, with 已感谢 added when isSend is
 * set, the round avatar, and a check icon drawn from isCheck. Taps on the check icon and the
 * avatar are reported as child clicks to the owning dialog. The payload overload redraws only the
 * check icon, so when a row is notified with a payload after toggling isCheck, its name and avatar
 * are not rebound.
 */
package com.zy.pelsatec.ui.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.showlive.ui.utils.ImageLoader
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.live.bean.LiveThankResponse

/** The viewers of LiveOverThankListDialog; a sent row shows "已感谢", and the dialog refuses a tap on its check box. */
class LiveOverThankAdapter :
    BaseQuickAdapter<LiveThankResponse.ThankAudience, BaseViewHolder>(R.layout.item_live_over_thank) {

    init {
        addChildClickViewIds(R.id.ivCheck, R.id.ivHead)
    }

    override fun convert(holder: BaseViewHolder, item: LiveThankResponse.ThankAudience) {
        holder.setText(R.id.tvName, if (item.isSend) "${item.nickName}（已感谢）" else item.nickName)
        ImageLoader.loadCircleImage(context, holder.getView<ImageView>(R.id.ivHead), item.headImgUrl)
        setCheck(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: LiveThankResponse.ThankAudience, payloads: List<Any>) {
        setCheck(holder, item)
    }

    private fun setCheck(holder: BaseViewHolder, item: LiveThankResponse.ThankAudience) {
        holder.setImageResource(
            R.id.ivCheck,
            if (item.isCheck) R.mipmap.zentetec_ic_hobby_selected else R.mipmap.zentetec_ic_hobby_unselected
        )
    }
}
