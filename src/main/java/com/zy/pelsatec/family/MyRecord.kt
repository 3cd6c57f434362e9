package com.zy.pelsatec.family

/**
 * 家族红包领取记录
 * */
data class MyRecord(
    val amount: Int,
    val createDate: String,
    val familyId: String,
    val fromUserId: String,
    val id: String,
    val isLuck: Boolean,
    val redPacketId: String,
    val updateDate: String,
    val userBase: UserBaseXX,
    val userId: String
)
