package com.tencent.qcloud.tuikit.tuibarrage.model

/**
 * One barrage (room chat) message: its text and the extra fields sent with it (e.g. "atUserId",
 * "atUserValue" of a mention, the sender's badges).
 */
class TUIBarrageModel {
    var message: String = ""
    val extInfo: HashMap<String, String> = HashMap()
}
