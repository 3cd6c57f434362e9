/*
 * Holds one member's profile and settings as immutable, non-nullable values; the data class
 * generates equals, hashCode and copy across every field, partyId included.
 */
package com.zy.pelsatec.family

data class OnLineMemberInfo(
    val age: Int,
    val autoRejectVideoCall: Boolean,
    val autoRejectVoiceCall: Boolean,
    val banned: Int,
    val baseData: Int,
    val birthday: String,
    val cp: Boolean,
    val dataDegree: Double,
    val gender: Int,
    val headImgUrl: String,
    val hideLocation: Boolean,
    val nickName: String,
    val nickNameStatus: Int,
    val officialAccount: Int,
    val online: Int,
    val realityAuth: Int,
    val receivePushMessage: Int,
    val userId: Int,
    val userLevel: Int,
    val userStatus: Int,
    val partyId:Long
)
