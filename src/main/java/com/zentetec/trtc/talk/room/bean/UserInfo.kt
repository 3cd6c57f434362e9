package com.zentetec.trtc.talk.room.bean

/**
 * Data class, so equality, hashing and copy cover all thirteen fields.
 */
data class UserInfo(
    val age: Int,  //年龄
    val autoRejectVideoCall: Boolean,  //是否自动拒绝视频通话 true
    val autoRejectVoiceCall: Boolean, //是否自动拒绝音频通话 true
    val birthday: String, //生日
    val gender: Int,
    val headImgUrl: String, //头像
    val hideLocation: Boolean,  //true 隐藏地理位置
    val isCp: Boolean,
    val nickName: String, //用户昵称
    val nickNameStatus: Int,
    val officialAccount: Int,
    val online: Int,
    val userId: Int  //用户id
)
