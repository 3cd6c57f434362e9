package com.zy.pelsatec.model.responseBean

/** The reply to a sent gift: the sender's diamonds left. */
data class SendGiftResponse(
    val diamonds: Long = 0L,
)
