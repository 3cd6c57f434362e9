package com.tencent.qcloud.tuikit.tuibarrage.presenter

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener

/**
 * The barrage kit's one presenter: knows the public screen of the open room (the display view
 * registers itself) and the room screen's listener for the outcome of sends.
 */
class TUIBarragePresenter private constructor() : ITUIBarragePresenter, ITUIBarrageListener {

    private var displayView: ITUIBarrageDisplayView? = null
    private var sendListener: TUIBarrageCallBack.BarrageSendCallBack? = null

    /** The public screen of the room now open; a later room's view replaces it. */
    fun attachDisplayView(view: ITUIBarrageDisplayView) {
        displayView = view
    }

    fun detachDisplayView(view: ITUIBarrageDisplayView) {
        if (displayView === view) displayView = null
    }

    override fun sendLiveTipMessage(displayView: ITUIBarrageDisplayView, userId: String, text: String) {
        val model = TUIBarrageModel()
        model.message = text
        model.extInfo["userId"] = userId
        model.extInfo["isTip"] = "1"
        displayView.receiveBarrage(model)
    }

    /** Messages received together (e.g. the room's history), shown in order on the open room's screen. */
    fun receiveBarrages(list: List<TUIBarrageModel>) {
        val view = displayView ?: return
        for (model in list) view.receiveBarrage(model)
    }

    /** A level-up notice (its text) for the open room's screen. */
    fun receiveLevelUp(text: String?) {
        val view = displayView ?: return
        if (text.isNullOrEmpty()) return
        val model = TUIBarrageModel()
        model.message = text
        model.extInfo["isTip"] = "1"
        view.receiveBarrage(model)
    }

    /** The room screen that is told how its sends went. */
    fun setSendBarrageListener(listener: TUIBarrageCallBack.BarrageSendCallBack?) {
        sendListener = listener
    }

    fun removeBarrageListener() {
        sendListener = null
    }

    override fun onSuccess(code: Int, msg: String, model: TUIBarrageModel) {
        sendListener?.onSuccess(code, msg, model)
    }

    override fun onFailed(code: Int, msg: String, model: TUIBarrageModel) {
        sendListener?.onFailed(code, msg, model)
    }

    companion object {
        private val instance = TUIBarragePresenter()

        @JvmStatic
        fun getInstance(): TUIBarragePresenter = instance
    }
}
