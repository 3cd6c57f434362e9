/*
 * Integer status codes marking a user as live streaming or in a party.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base

object UserStatus {

    /**
     * 直播中
     */
    const val V2TIM_USER_STATUS_LIVE = 4

    /**
     * 派对中
     */
    const val V2TIM_USER_STATUS_PARTY = 5
}
