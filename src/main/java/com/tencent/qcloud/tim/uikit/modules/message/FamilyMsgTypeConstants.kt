/*
 * Message-type tags kept as compile-time string constants, each value spelled exactly like its own
 * name, so senders and receivers share one spelling.
 */
package com.tencent.qcloud.tim.uikit.modules.message

/**
 * Being const val, these strings are copied into calling code at compile time, so changing one
 * means recompiling every user.
 */
object FamilyMsgTypeConstants {
    const val NEW_FAMILY_MEMBER : String = "NEW_FAMILY_MEMBER"
    /**
     * Differs from NEW_FAMILY_MEMBER, so a check for one tag never matches the other.
     */
    const val NEW_MEMBER : String = "NEW_MEMBER"
    const val SYS_MSG_TIP : String = "SYS_MSG_TIP"  //系统消息
    /**
     * Marked as a system message like SYS_MSG_TIP, yet the strings differ, so each must be checked
     * separately.
     */
    const val COMMON_TIPS : String = "COMMON_TIPS"  //系统消息
    const val FAMILY_GIFT : String = "FAMILY_GIFT" //家族礼物
    const val FAMILY_CP : String = "FAMILY_CP" //家族CP
    const val FORWARD : String = "FORWARD" //直播间分享
    const val FORWARD_TIP : String = "FORWARD_TIP" //直播间获得积分提示
    const val MINI_GAME_INVITE : String = "MINI_GAME_INVITE"
    const val TEXT_AT : String = "TEXT_AT"
    const val LIVE_SHARE : String = "LIVE_SHARE"
    const val MEMBER_INFO_FORWARD : String = "MEMBER_INFO_FORWARD" //个人资料分享
    const val SEND_GIFT_BAG : String = "SEND_GIFT_BAG" //礼包发送
    const val SEND_RED_PACKET : String = "SEND_RED_PACKET" //红包发送
    const val OTHERS_GET_MY_GIFT_BAG : String = "OTHERS_GET_MY_GIFT_BAG" //别人抢到我的礼包
    const val OTHERS_GET_MY_RED_PACKET : String = "OTHERS_GET_MY_RED_PACKET" //别人抢到我的红包
    const val SELF_GET_GIFT_BAG : String = "SELF_GET_GIFT_BAG" //自己抢到礼包
    const val SELF_GET_RED_PACKET : String = "SELF_GET_RED_PACKET" //自己抢到红包
    const val GET_GIFT_BAG : String = "GET_GIFT_BAG" //抢到的礼包
    const val GET_RED_PACKET : String = "GET_RED_PACKET" //抢到的红包
    const val GIFT_INTERACT_EFFECT : String = "GIFT_INTERACT_EFFECT" //单机礼物互动效果
    const val RELATION_IR_TOKEN : String = "RELATION_IR_TOKEN" //拦截并清除msg中的IR关键字
    const val GROUP_CREATE : String = "GROUP_CREATE" //群创建
}
