package com.tencent.qcloud.tuikit.tuibarrage.presenter

import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView

/** What the room's views ask of the barrage presenter. */
interface ITUIBarragePresenter {
    /** Shows the tip text (a system notice from userId) on displayView only. */
    fun sendLiveTipMessage(displayView: ITUIBarrageDisplayView, userId: String, text: String)
}
