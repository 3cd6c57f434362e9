/*
 * Binds each ConversationSortAction to a RadiusTextView, showing its name with the icon at the
 * start. A checked item gets a gradient fill, a 1f border, highlight text and bold. Other items
 * get a flat gray fill, no border, darker text and normal weight.
 */
package com.zy.pelsatec.dialogs

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.view.RadiusTextView
import com.zy.pelsatec.R

class ConversationManageTypeAdapter : BaseQuickAdapter<ConversationSortAction, BaseViewHolder>(
    R.layout.item_conversation_filter_type){
    override fun convert(holder: BaseViewHolder, item: ConversationSortAction) {
        val tvType = holder.getView<RadiusTextView>(R.id.tvType)
        tvType.text = item.name
        tvType.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(item.icon),null,null,null)
        // Both branches set the border width, text color and weight, because a recycled holder
        // still carries the styling of the last item it showed.
        if (item.isCheck) {
            tvType.setStartColor(Color.parseColor("#FFF0F7"))
            tvType.setEndColor(Color.parseColor("#FFF6F8"))
            tvType.setBorderWidth(1f)
            tvType.setBorderColor(Color.parseColor("#FF6BCA"))
            tvType.setTextColor(Color.parseColor("#FF6BCA"))
            tvType.setTypeface(tvType.typeface, Typeface.BOLD)
        } else {
            tvType.setBackgroundColor(Color.parseColor("#F5F5F7"))
            tvType.setBorderWidth(0f)
            tvType.setTextColor(Color.parseColor("#454545"))
            tvType.setTypeface(tvType.typeface, Typeface.NORMAL)
        }
    }
}
