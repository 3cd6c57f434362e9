/*
 * Shows an incoming link invitation with the inviter's avatar and nickname and rejects it
 * automatically after a five-second countdown. linkData has to be set before onCreate, which fills
 * the views, wires both buttons and starts the countdown in lifecycleScope. Each tick relabels the
 * reject button, and a countdown that finishes uncancelled dismisses the dialog and calls cancel
 * on the callback. Confirming reports the link id, and both confirming and dismissing cancel the
 * countdown so it cannot reject afterwards.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tencent.qcloud.tuicore.model.ExtInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLinkInviteBinding
import com.zy.pelsatec.utils.ImageLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LinkInviteDialog(context: Context) : BaseBottomPopWindow<DialogLinkInviteBinding, String?>(context) {
    var linkData: ExtInfo? = null
    private var countdownJob: Job? = null

    public override fun getImplLayoutId(): Int = R.layout.dialog_link_invite

    public override fun onCreate() {
        super.onCreate()
        ImageLoader2.loadHeadImage(context, dataBinding.ivHead, linkData?.headImgUrl)
        dataBinding.tvName.text = linkData?.nickName
        dataBinding.tvReject.setOnClickListener { view -> onRejectClick(view) }
        dataBinding.tvConfirm.setOnClickListener { view -> onConfirmClick(view) }
        // The job is kept so that confirm and onDismiss can stop the countdown; launchIn(this)
        // makes the flow a child of this job.
        countdownJob = lifecycleScope.launch {
            countdownFlow(5)
                .onEach { currentTime -> dataBinding.tvReject.text = "拒绝(${currentTime - 1}s)" }
                .onCompletion { e ->
                    // Countdown ran out without being cancelled: treat as a rejection
                    if (e == null) {
                        dismiss()
                        clickCallBack?.cancel()
                    }
                }.launchIn(this)
        }
    }

    private fun onRejectClick(view: View) {
        // Dismissing also cancels the countdown through onDismiss.
        clickCallBack?.cancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        clickCallBack?.onResult(linkData?.linkId)
        countdownJob?.cancel()
        dismiss()
    }

    public override fun onDismiss() {
        super.onDismiss()
        countdownJob?.cancel()
    }

    // Emits the remaining seconds once per second, counting down to 1
    fun countdownFlow(totalSeconds: Int): Flow<Int> = flow {
        repeat(totalSeconds) {
            delay(1000)
            // it runs from 0 to totalSeconds-1, so for 5 this emits 5,4,3,2,1, each after a
            // one-second delay.
            emit(totalSeconds - it)
        }
    }.flowOn(Dispatchers.Default)
}
