/*
 * Converts a recent-messages response with BridgeHelper.transform and passes a
 * ShowRecentHistoryAction to launchOnMain, so the fragment shows the result.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zy.pelsatec.family.BridgeHelper
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.gamlib.base.ktx.launchOnMain

private class LoadRoomHistoryAction(
    private val response: GamResponse<RoomRecentMgs>,
    private val fragment: BaseRoomLiveFragment,
) : () -> Unit {

    override fun invoke() {
        // 最近历史
        val history = BridgeHelper.transform(response.data!!)
        launchOnMain(fragment, ShowRecentHistoryAction(fragment, history))
    }
}
