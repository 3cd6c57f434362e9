/*
 * Binds PK candidate rows into a load-more list, and each row whose time is positive counts down
 * once per second on its PK button. convert builds a countdown flow in an adapter-wide
 * Default-dispatcher scope and collects it there. Each tick writes the remaining seconds back into
 * the item and switches to Main for view changes. Each job is stored both by layout position and
 * as a tag on the row view, so rebinding stops the previous countdown. cancelAllJobs cancels the
 * position-keyed jobs and empties that map.
 */
package com.tencent.liteav.showlive.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.showlive.R
import com.tencent.liteav.showlive.ui.bean.LivePkHistoryBean
import com.tencent.liteav.showlive.ui.utils.ImageLoader
import com.tencent.qcloud.tuicore.view.AnchorLiveMsgView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

class PkSelectAdapter(
) : BaseQuickAdapter<LivePkHistoryBean, BaseViewHolder>(R.layout.item_live_pk), LoadMoreModule {
    private val countdownJobs = mutableMapOf<Int, Job>() // 倒计时任务列表
    private val adapterScope = CoroutineScope(Dispatchers.Default) // Adapter级别的协程作用域

    init {
        addChildClickViewIds(R.id.tvPk)
    }

    // 创建倒计时Flow，返回SharedFlow<Int>
    private fun createCountdownFlow(initialTime: Int): SharedFlow<Int> {
        // Emits initialTime, then each lower value one second apart, then 0; for example, 3 gives
        // 3, 2, 1, 0. Eagerly with replay 1 keeps the latest value for the collector attached
        // right after.
        return flow {
            var remainingTime = initialTime
            while (remainingTime > 0) {
                emit(remainingTime)
                delay(1000)
                remainingTime--
            }
            emit(0)
        }.shareIn(adapterScope, SharingStarted.Eagerly, 1)
    }

    // 取消所有协程任务
    fun cancelAllJobs() {
        countdownJobs.forEach { it.value.cancel() }
        countdownJobs.clear()
    }

    override fun convert(holder: BaseViewHolder, item: LivePkHistoryBean) {
        holder.setText(R.id.tvName, item.nickName)
        holder.setText(R.id.tvPerson, "${item.viewerNum}")
        holder.setText(R.id.tvGift, "${item.conValue}")
        val vChat = holder.getView<AnchorLiveMsgView>(R.id.anchorLive)
        vChat.setLevel(item.expLevel)

        val ivHead = holder.getView<ImageView>(R.id.ivHead)
        ImageLoader.loadCircleImage(context, ivHead, item.headImgUrl)
        (holder.itemView.getTag(R.id.tvPk) as? Job)?.cancel() // 取消该holder上的旧Job
        holder.itemView.setTag(R.id.tvPk, null)
        if (item.time > 0) {
            val timeFlow = createCountdownFlow(item.time)
            countdownJobs[holder.layoutPosition]?.cancel() // 取消已有Job
            countdownJobs[holder.layoutPosition] = timeFlow.onEach { remainingTime ->
                val tvPK = holder.getView<TextView>(R.id.tvPk)
                // Storing the remaining seconds in the item lets a later rebind restart from this
                // value rather than the original time.
                item.time = remainingTime
                if (remainingTime == 0) {
                    item.enableFlag = true
                    withContext(Dispatchers.Main) {
                        holder.setText(R.id.tvPk, "邀请PK")
                        holder.setEnabled(R.id.tvPk, item.enableFlag)
                    }
                }
                // The countdown text appears only while the button is disabled; width 2 pads 7 as
                // "取消 7s".
                if (!tvPK.isEnabled) {
                    withContext(Dispatchers.Main) {
                        tvPK.text = String.format("取消%2ds", remainingTime)
                    }
                }
            }.launchIn(adapterScope)
            holder.itemView.setTag(R.id.tvPk, countdownJobs[holder.layoutPosition])
        } else {
            holder.setText(R.id.tvPk, "邀请PK")
        }
        holder.setEnabled(R.id.tvPk, item.enableFlag)
    }
}
