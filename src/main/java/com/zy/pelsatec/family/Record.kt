/*
 * Holds one red packet record within a family: amount, luck flag, timestamps, sender and receiving
 * user.
 */
package com.zy.pelsatec.family

data class Record(
    val amount: Int,
    val createDate: Long,
    val familyId: String,
    val fromUserId: String,
    val id: String,
    val isLuck: Boolean,
    val redPacketId: String,
    val updateDate: Long,
    val userBase: UserBaseXX,
    val userId: String,
    val hideMyself: Boolean
)
