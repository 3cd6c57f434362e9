package com.zy.pelsatec.family

/**
 * userId is an Int here, while ApplyRecord keeps user ids as Strings, so comparing them needs a
 * conversion.
 */
data class BlackListItem(
    val accountStatus: Int,
    val gender: Int,
    val headImgUrl: String,
    val nickName: String,
    val userId: Int,
    val age: Int
)
