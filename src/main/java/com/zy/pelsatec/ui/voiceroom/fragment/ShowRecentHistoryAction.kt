/*
 * Passes a converted message list to the fragment's talkPartyFunView, which shows it as recent
 * history.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel

internal class ShowRecentHistoryAction(
    private val fragment: BaseRoomLiveFragment,
    private val history: ArrayList<TUIBarrageModel>,
) : () -> Unit {

    override fun invoke() {
        fragment.binding.talkPartyFunView.showRecentHisotry(history)
    }
}
