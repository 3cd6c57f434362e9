/*
 * Pairs a list of OnlineUser with a total that is stored independently of the list's size.
 */
package com.zentetec.trtc.talk.room.bean

data class OnlineUsersMeta(
    val onlineUsers: List<OnlineUser>,
    val total: Int
)
