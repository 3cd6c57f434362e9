/*
 * Describes one applicant's profile and role. Only request is mutable, so that state can change
 * after creation.
 */
package com.zentetec.trtc.talk.room.bean

import com.zentetec.trtc.talk.room.common.RoomDefine

data class ApplyItem(
    val nickName: String,
    val partyValue: Int,
    val richLevel: Int,
    val userId: Int,
    val headImgUrl: String,
    val age: Int,
    val gender: Int,
    var request: RoomDefine.Request,
    val role: Int,
    val muteUntil: Long
)
