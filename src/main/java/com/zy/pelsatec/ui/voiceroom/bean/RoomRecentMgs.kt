package com.zy.pelsatec.ui.voiceroom.bean

/** The room's latest messages, oldest first, as JSON texts of the barrage messages. */
data class RoomRecentMgs(
    val recentTextMsg: List<String>? = null,
)
