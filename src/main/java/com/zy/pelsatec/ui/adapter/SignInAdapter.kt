package com.zy.pelsatec.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.SignInResponse
import com.zy.pelsatec.utils.ImageLoader2

/**
 * The days of the sign-in cycle in SignInDialog: each day's reward picture and name under "第N天";
 * a signed day (status 5) and the day that can be signed now (status 4) get their own background.
 */
class SignInAdapter : BaseQuickAdapter<SignInResponse.DaySignTasksBean, BaseViewHolder>(R.layout.item_sign_in_day) {

    override fun convert(holder: BaseViewHolder, item: SignInResponse.DaySignTasksBean) {
        ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.iv_reward), item.taskIcon)
        holder.setText(R.id.tv_reward, item.rewardName)
        holder.setText(R.id.tv_day, "第${getItemPosition(item) + 1}天")
        holder.setBackgroundResource(
            R.id.day_box,
            when (item.status) {
                5 -> R.drawable.sign_in_bg_day_signed
                4 -> R.drawable.sign_in_bg_day_today
                else -> R.drawable.sign_in_bg_day
            }
        )
    }
}
