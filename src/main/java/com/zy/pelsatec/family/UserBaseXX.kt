package com.zy.pelsatec.family

/**
 * The user shown on a red packet or on one of its records.
 */
data class UserBaseXX(
    val nickName: String?,
    val headImgUrl: String?
)
