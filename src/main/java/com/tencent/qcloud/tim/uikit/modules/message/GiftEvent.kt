/*
 * Wraps a Gift with user and family IDs and price strings.
 */
package com.tencent.qcloud.tim.uikit.modules.message

data class GiftEvent(
    val gift: Gift,
    val headImg: String,
    val srcPrice: String,
    val toUserId: Int,
    val familyId: Int,
    val discountDesc: String
)
