package com.zy.pelsatec.ui.voiceroom.bean

/** A user on a seat as the gift panel lists them: id, name, avatar, seat index, chosen as receiver. */
data class SeatUser(
    val userId: String,
    val name: String?,
    val avatarUrl: String?,
    val index: Int,
    var isSelect: Boolean,
)
