package com.zy.pelsatec.model.responseBean

/**
 * The reply to a sent gift: the sender's diamonds left; for the voice room also the gift's
 * current art, whether combo sending is on, and (result code 9) the diamonds a recharge must cover.
 */
data class SendGiftResponse(
    val diamonds: Long = 0L,
    val effectImgUrl: String? = null,
    val staticImgUrl: String? = null,
    val isEnableCombo: Boolean = false,
    val requiredDiamond: Int = 0,
)
