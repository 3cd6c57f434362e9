/*
 * Carries one user's profile fields. Only city and distance may be null, and flags such as online,
 * realityAuth and firstSendMsg are plain Ints.
 */
package com.tencent.qcloud.tim.uikit.modules.bean

data class FateUserBase (
    val age: Int,
    val city: String?,
    val declaration: String,
    val distance: String?,
    val firstSendMsg: Int,
    val gender: Int,
    val headImgUrl: String,
    val nickName: String,
    val online: Int,
    val realityAuth: Int,
    val userId: Int
)
