/*
 * Runs after the room is entered: it rebinds the barrage listeners to the fragment, starts barrage
 * and sends the enter message for non-anchors. It then schedules two public screen height
 * adjustments.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter

internal class PostEnterRoomAction(
    private val fragment: BaseRoomLiveFragment
) : () -> Unit {
    override fun invoke() {
        TUIBarragePresenter.getInstance().removeBarrageListener()
        TUIBarragePresenter.getInstance().setSendBarrageListener(fragment.barrageSendCallBack)
        fragment.initBarrage()
        if (!fragment.isAnchor) {
            fragment.viewModel.enterMessage(
                fragment.roomId, fragment.from, fragment.shareUser, EnterRoomCallback(fragment)
            )
        }

        fragment.handler.post { fragment.adjustPublicScreenHeight() }
        // The second pass runs 800 ms later than the first one posted just above.
        fragment.handler.postDelayed({ fragment.adjustPublicScreenHeightFix() }, 800)
    }
}
