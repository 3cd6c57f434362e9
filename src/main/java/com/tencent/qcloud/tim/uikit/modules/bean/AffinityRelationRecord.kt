/*
 * Holds one relation invitation between a sender and an invitee: both users' ids, nicknames and
 * avatars, plus gift details, expiry timing, state, subtype, an effect URL and md5Key.
 */
package com.tencent.qcloud.tim.uikit.modules.bean

data class AffinityRelationRecord(
    /**
     * 被邀请人头像
     */
    val toUserHeadImgUrl: String,
    /**
     * 发起人ID
     */
    val fromUserId: Long,
    val toUserNickName: String,
    val giftStaticImgUrl: String,
    /**
     * 邀请人头像
     */
    val fromUserHeadImgUrl: String,
    /**
     * 礼物钻石数*/
    val giftDiamond: Int,
    val giftTitle: String,
    val inviteExpireTime: Long,
    val toUserId: Long,
    val content: String,
    val fromUserNickName: String,
    val expireDuration: Long,
    val state: Int,
    val subType: Int,
    val id: Long,
    val effectUrl: String,
    val md5Key: String
)
