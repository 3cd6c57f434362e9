/*
 * Pairs WeChat payment parameters with a userReport flag in one value.
 */
package com.zy.pelsatec.business

data class WechatOrderEntity(
    val orderInfo: WeChatPayEntity,
    val userReport: Boolean
)
