package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * One gift (request 59 of the live service returns it under "gift"; request 1 of "gift" lists
 * them). The wish-gift screens read its id, price, title and picture; the voice room's gift
 * sending copies these fields into the gift message it plays and sends.
 */
class GiftListBean : Serializable {
    var id: Int = 0
    var title: String? = null
    var diamond: Int = 0
    var staticImgUrl: String? = null
    var effectImgUrl: String? = null
    var effectType: Int = 0
    var md5Key: String? = null
    var giftFunction: Int = 0
    var comboTriggerCount: Int = 0
    /** 0: combo sending enabled, 1: disabled. */
    var specialEffects: Int = 0
}
