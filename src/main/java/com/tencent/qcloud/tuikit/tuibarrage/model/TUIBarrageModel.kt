package com.tencent.qcloud.tuikit.tuibarrage.model

import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.model.responseBean.DressUp

/**
 * One barrage (room chat) message: its text and the extra fields sent with it (e.g. "atUserId",
 * "atUserValue" of a mention, the sender's badges).
 */
class TUIBarrageModel {
    var message: String = ""
    val extInfo: HashMap<String, String> = HashMap()

    /** Sent as a danmu (flying, paid) message rather than a plain room message. */
    var isDanmu: Boolean = false

    /** The display text the server made of the message (sent reply). */
    var htmlContent: String? = null

    /** The sender's decorations (ride, bubble, ...) the server attached to the message. */
    var dress: ArrayList<DressUp>? = null

    companion object {
        /**
         * Completes a message the current user sent for the room list: the sender's id, name and
         * avatar, and whether the sender is the room owner ("1") or not ("0").
         */
        @JvmStatic
        fun parseBarrageModel(model: TUIBarrageModel, isAnchor: String) {
            val user = UserInfo.getInstance()
            model.extInfo["isAnchor"] = isAnchor
            if (model.extInfo["userId"].isNullOrEmpty()) model.extInfo["userId"] = user.userId ?: ""
            if (model.extInfo["userName"].isNullOrEmpty()) model.extInfo["userName"] = user.name ?: ""
            if (model.extInfo["userAvatar"].isNullOrEmpty()) model.extInfo["userAvatar"] = user.avatar ?: ""
        }
    }
}
