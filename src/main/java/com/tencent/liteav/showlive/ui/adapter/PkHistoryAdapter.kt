/*
 * Binds PK history rows with name, creation time, a circular avatar and a result icon, and runs a
 * per-row countdown on the tvPkState button. convert cancels any job stored under the holder's
 * hash. When item.time is positive, it then collects a once-per-second StateFlow on a
 * Default-dispatcher scope. Each tick writes the remaining seconds into the item and switches to
 * Main to change the label. At zero it sets enableFlag and re-enables the button. countdownJobs
 * ties holders to their running jobs, and cancelAllJobs stops and forgets all of them.
 */
package com.tencent.liteav.showlive.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.showlive.R
import com.tencent.liteav.showlive.ui.bean.LivePkHistoryBean
import com.tencent.liteav.showlive.ui.utils.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class PkHistoryAdapter : BaseQuickAdapter<LivePkHistoryBean, BaseViewHolder>(R.layout.item_pk_history), LoadMoreModule {

    init {
        // Delivers clicks on tvPkState to the adapter's child-click listener.
        addChildClickViewIds(R.id.tvPkState)
    }

    // 使用协程管理倒计时
    private val adapterScope = CoroutineScope(Dispatchers.Default)
    /**
     * Jobs are keyed by the holder, so binding the same holder again cancels
     * the earlier countdown.
     */
    private val countdownJobs = mutableMapOf<Int, Job>()
    
    // 创建倒计时Flow的函数
    private fun createCountdownFlow(initialTime: Int): StateFlow<Int> = flow {
        // For initialTime 3 it emits 3, 2, 1, 0 about a second apart. StateFlow drops the first
        // emitted 3 as equal to its initial value, so a collector sees each number once.
        var time = initialTime
        while (time > 0) {
            emit(time)
            delay(1000)
            time--
        }
        emit(0)
    }.stateIn(adapterScope, SharingStarted.Lazily, initialTime)
    
    // 取消所有任务的方法
    fun cancelAllJobs() {
        countdownJobs.values.forEach { it.cancel() }
        countdownJobs.clear()
    }

    override fun convert(holder: BaseViewHolder, item: LivePkHistoryBean) {
        // A recycled holder may still show an earlier countdown label, so the default text is set
        // first.
        holder.setText(R.id.tvPkState, "再来一局")
        holder.setText(R.id.tvName, item.nickName)
        holder.setText(R.id.tvTime, TimeUtils.millis2String(item.createTime))
        ImageLoader.loadCircleImage(context, holder.getView(R.id.ivHead), item.headImgUrl)
        
        val view = holder.getView<ImageView>(R.id.ivPkState)
        // Results 1, 2 and 3 pick the draw, success and fail icons; any other value clears the
        // image with resource 0.
        when(item.result) {
            1 -> view.setImageResource(R.drawable.zentetec_live_state_draw)
            2 -> view.setImageResource(R.drawable.zentetec_live_state_success)
            3 -> view.setImageResource(R.drawable.zentetec_live_state_fail)
            else -> view.setImageResource(0)
        }

        // 取消之前的任务
        countdownJobs.remove(holder.hashCode())?.cancel()

        if (item.time > 0) {
            val countdownFlow = createCountdownFlow(item.time)
            
            // 创建新的倒计时任务
            countdownJobs[holder.hashCode()] = countdownFlow
                .onEach { time ->
                    val textView = holder.getView<TextView>(R.id.tvPkState)
                    // Saving the remaining seconds means a later rebind of this item restarts the
                    // countdown from that value.
                    item.time = time
                    if (time == 0) {
                        item.enableFlag = true
                        withContext(Dispatchers.Main) {
                            holder.setText(R.id.tvPkState, "再来一局")
                            holder.setEnabled(R.id.tvPkState, item.enableFlag)
                        }
                    }
                    // 如果TextView被禁用，则更新文本
                    if (!textView.isEnabled) {
                        // At zero the block above has already enabled the view, so this update is
                        // skipped and the default label stays. Otherwise %2d pads a tick of 5 to
                        // width two.
                        withContext(Dispatchers.Main) {
                            holder.getView<TextView>(R.id.tvPkState).text = String.format("取消%2ds", time)
                        }
                    }
                }
                .launchIn(adapterScope)
        } else {
            holder.setText(R.id.tvPkState, "再来一局")
        }
        // This is applied at once from enableFlag; the countdown only changes it later, on Main.
        holder.setEnabled(R.id.tvPkState, item.enableFlag)
    }
}
