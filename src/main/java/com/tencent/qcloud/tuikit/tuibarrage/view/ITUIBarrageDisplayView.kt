package com.tencent.qcloud.tuikit.tuibarrage.view

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel

/** The room's public screen: the list of messages. */
interface ITUIBarrageDisplayView {
    /** Appends one message to the end of the list. */
    fun receiveBarrage(model: TUIBarrageModel)
}
