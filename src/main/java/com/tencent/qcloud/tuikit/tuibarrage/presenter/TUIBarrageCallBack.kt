package com.tencent.qcloud.tuikit.tuibarrage.presenter

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel

/** Callbacks of the barrage kit. */
interface TUIBarrageCallBack {

    /** Told how sending one barrage message went. */
    interface ActionCallback {
        /** The message was sent; model is the message as it goes into the room list. */
        fun onSuccess(model: TUIBarrageModel)

        /** The send ended with code (0 = sent). */
        fun onCallback(code: Int, model: TUIBarrageModel) {
            if (code == 0) onSuccess(model)
        }
    }

    /** Told the outcome of a send by the screen that hosts the send view. */
    interface BarrageSendCallBack {
        fun onSuccess(code: Int, msg: String, model: TUIBarrageModel)
        fun onFailed(code: Int, msg: String, model: TUIBarrageModel)
    }
}
