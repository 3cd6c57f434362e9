package com.zy.pelsatec.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.SignInResponse
import com.zy.pelsatec.utils.ImageLoader2

/**
 * The days of the sign-in cycle as a row of cells: each day's reward picture and name, and a day
 * label ("已签" for a signed day, status 5, otherwise "第N天"). The day that can be signed now
 * (status 4) is highlighted only while the list is selectable, i.e. tapping it signs in.
 */
open class MineSignInAdapter : BaseQuickAdapter<SignInResponse.DaySignTasksBean, BaseViewHolder>(R.layout.item_sign_in_day) {

    private var selectable = false

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /** Whether the day at index (0-based in the cycle) counts as signed. */
    protected open fun isSigned(index: Int, item: SignInResponse.DaySignTasksBean): Boolean {
        return item.status == 5
    }

    override fun convert(holder: BaseViewHolder, item: SignInResponse.DaySignTasksBean) {
        val index = getItemPosition(item)
        val signed = isSigned(index, item)
        ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.iv_reward), item.taskIcon)
        holder.setText(R.id.tv_reward, item.rewardName)
        holder.setText(R.id.tv_day, if (signed) "已签" else "第${index + 1}天")
        holder.setBackgroundResource(
            R.id.day_box,
            when {
                signed -> R.drawable.sign_in_bg_day_signed
                selectable && item.status == 4 -> R.drawable.sign_in_bg_day_today
                else -> R.drawable.sign_in_bg_day
            }
        )
    }
}
