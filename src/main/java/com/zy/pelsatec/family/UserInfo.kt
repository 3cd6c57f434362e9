package com.zy.pelsatec.family

/**
 * A user as the family's heart-beat rank shows it ([Rank]).
 */
data class UserInfo(
    val userId: Long,
    val nickName: String?,
    val headImgUrl: String?
)
