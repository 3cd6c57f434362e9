/*
 * Holds one mic application: its seq, the applicant's id and the applicant's profile.
 */
package com.zentetec.trtc.talk.room.bean

data class ApplicationRequest(val seq: String, val userId: Int, val userInfo: UserInfo)
