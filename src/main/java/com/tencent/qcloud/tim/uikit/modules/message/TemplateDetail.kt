/*
 * Holds one gift's unit price, count and image URL, all kept as strings.
 */
package com.tencent.qcloud.tim.uikit.modules.message

data class TemplateDetail (
    val giftUnitPrice : String,
    val giftCount: String,
    val giftImgUrl: String
)
