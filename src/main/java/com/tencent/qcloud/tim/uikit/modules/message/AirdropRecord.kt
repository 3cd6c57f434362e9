/*
 * Stores one gift record with its user, two Long timestamps and ids; as a plain class rather than
 * a data class, it compares by reference.
 */
package com.tencent.qcloud.tim.uikit.modules.message

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase

class AirdropRecord (
    val giftName:String,
    val giftImgUrl:String,
    val giftUnitPrice:String,

    val receivedTime:Long,
    val userBase:UserBase,
    val createdTime:Long,
    val content:String,
    val senderId:String,
    val userId:String
)
