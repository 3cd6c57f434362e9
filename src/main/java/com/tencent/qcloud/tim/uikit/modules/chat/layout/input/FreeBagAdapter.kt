/*
 * Binds free bag items into list rows showing an icon, the remark and a progress bar that shrinks
 * as the item nears expiry. Each bind sets the bar width to the fraction of lifetime left times a
 * track width. It then registers a TimerDispatchHelper timer keyed by "prefix_chat_free_bag" plus
 * useMode, and the timer recomputes the width on each tick. Any row leaving the window removes
 * every timer with that prefix.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper

import me.jessyan.autosize.utils.AutoSizeUtils

class FreeBagAdapter :
    BaseQuickAdapter<FreeBean, BaseViewHolder>(R.layout.item_free_bag, null) {

    override fun convert(holder: BaseViewHolder, item: FreeBean) {
        GlideEngine.loadImage(holder.getView<ImageView>(R.id.ivIcon), item.staticImgUrl)
        holder.setText(R.id.tvContent, item.remark)

        val view = holder.getView<View>(R.id.viewPgb)
        val viewPgbBg = holder.getView<View>(R.id.viewPgbBg)
        // Both times share the millisecond scale of System.currentTimeMillis, so their difference
        // is the item's full lifetime.
        val totalDuration = item.expireTime - item.createTime
        val leftoverTime = item.expireTime - System.currentTimeMillis()
        // Example: created at 0, expiring at 100_000, with now at 25_000, gives 75_000 / 100_000 =
        // 0.75 of the lifetime left.
        val ratio = leftoverTime / totalDuration.toFloat()
        val remark = item.remark
        // 计算宽度
        val dpMax = if (remark != null && remark.length == 4) 80f else 100f
        val currentWidth = (ratio * dpMax).toInt()
        // 设置当前宽度
        val layoutParams = view.layoutParams
        layoutParams.width = AutoSizeUtils.dp2px(context, currentWidth.toFloat())
        view.layoutParams = layoutParams
        val layoutParams2 = viewPgbBg.layoutParams
        layoutParams2.width = AutoSizeUtils.dp2px(context, dpMax)
        viewPgbBg.layoutParams = layoutParams2
        LogUtils.e("FreeBagAdapter", "leftoverTime:$leftoverTime,totalDuration:$totalDuration")
        // Removing the old timer first keeps only one timer per useMode when a row is bound again.
        TimerDispatchHelper.getInstance().removeTimer("prefix_chat_free_bag" + item.useMode)
        TimerDispatchHelper.getInstance()
            .addTimer("prefix_chat_free_bag" + item.useMode,
                (leftoverTime / 1000).toInt(),
                object : TimerDispatchHelper.OnTimerDispatchListener {
                    override fun onExecution(name: String?, residueSeconds: Int) {
                        if (name == "prefix_chat_free_bag" + item.useMode) {
                            // leftoverTime is the value captured at bind and residueSeconds the
                            // seconds elapsed since. For example, 75_000 left at bind and 70 s
                            // elapsed gives 5_000/100_000, so the bar is 5dp.
                            val ratio = (leftoverTime - residueSeconds * 1000) / totalDuration.toFloat()
                            val currentWidth = (dpMax * ratio).toInt()
                            // 设置当前宽度
                            val layoutParams = view.layoutParams
                            layoutParams.width =
                                ConvertUtils.dp2px(if (currentWidth == 0) 1f else currentWidth.toFloat())
                            view.layoutParams = layoutParams
                        }
                    }

                    override fun onTimeEnd(name: String?) {
                        TimerDispatchHelper.getInstance().removeTimer("prefix_chat_free_bag" + item.useMode)
                    }
                })
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This removes every timer sharing the prefix, not only the timer of this holder.
        TimerDispatchHelper.getInstance().removeTimerPrefix("prefix_chat_free_bag")
    }
}
