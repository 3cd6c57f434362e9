/*
 * Immutable member profile: gender code, head image URL, nickname, user id, decorHead.
 */
package com.zy.pelsatec.family

data class CPToMember(
    val gender: Int,
    val headImgUrl: String,
    val nickName: String,
    val userId: String,
    val decorHead: String
)
