/*
 * Turns a send-message response into a barrage update. A failed result code is shown as a toast. A
 * success with data copies the sender's level, fan and decoration fields into the model and passes
 * it to the callback.
 */
package com.zy.pelsatec.ui.voiceroom

import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.live.bean.LiveSendMsgResponse
import com.zy.gamlib.base.constant.currentUserExt
import kotlinx.coroutines.flow.FlowCollector

class PartyMessageCollector(
    private val isAnchor: Boolean,
    private val model: TUIBarrageModel,
    private val callback: TUIBarrageCallBack.ActionCallback
) : FlowCollector<GamResponse<LiveSendMsgResponse>> {
    
    override suspend fun emit(value: GamResponse<LiveSendMsgResponse>) {
        // Any nonzero code counts as failure. The callback is not called, so the caller gets
        // nothing back.
        if (value.resultCode != 0) {
            ToastUtil.toastShortMessage(value.resultInfo)
        } else {
            // A success with no data also ends here without calling the callback.
            val result = value.data ?: return
            // anchorValue is written only when isAnchor is true.
            if (isAnchor) model.extInfo.put("anchorValue", result.anchorLevel)
            model.extInfo.put("richValue", result.richLevel)
            model.extInfo.put("role", result.role)
            model.extInfo.put("guard", result.wishRuler)
            model.extInfo.put("fansLevel", result.fansLevel)
            model.extInfo.put("fansName", result.fansName)
            model.extInfo.put("fansStatus", result.fansStatus)
            model.extInfo.put("fansStyle", result.fansStyle)
            // These two values come from currentUserExt, not the response, and are stored as
            // strings.
            model.extInfo.put("cardNobleLevel", "" + currentUserExt.getMaxCardLevel())
            model.extInfo.put("hideMyself", "" + currentUserExt.hideMyself)
            model.htmlContent = result.htmlContent
            model.dress = result.decorateResources
            callback.onCallback(0, model)
        }
    }
}
