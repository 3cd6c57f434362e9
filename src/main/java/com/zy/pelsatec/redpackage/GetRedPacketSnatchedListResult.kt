/*
 * Holds one entry of a red packet claim list, as passed to RedPacketContract.View2.showList.
 */
package com.zy.pelsatec.redpackage

data class GetRedPacketSnatchedListResult(
    var uid: String,
    var avatar: String,
    var nick: String,
    var amount: Int,
    var timestamp: Long,
    var isBestLuck: Boolean,
    val authFlag: Long,
    val realName: String
)
