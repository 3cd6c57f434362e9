/*
 * Holds gender, head image URL and user id as one immutable value.
 */
package com.zy.pelsatec.ui.voiceroom.bean

data class MicUser(
    val gender: Int,
    val headImgUrl: String,
    val userId: Int
)
