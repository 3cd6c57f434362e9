package com.tencent.qcloud.tuikit.tuibarrage.view

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel

/** Listener of a barrage send view: one call per message the user sent. */
interface ITUIBarrageListener {
    fun onSuccess(code: Int, msg: String, model: TUIBarrageModel)
    fun onFailed(code: Int, msg: String, model: TUIBarrageModel)
}
