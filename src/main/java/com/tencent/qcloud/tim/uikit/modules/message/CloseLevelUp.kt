/*
 * Immutable record of five strings, compared by value as a data class.
 */
package com.tencent.qcloud.tim.uikit.modules.message

data class CloseLevelUp(
        val fromUserId: String,
        val md5Key: String,
        val redirectUrl: String,
        val btnUrl: String,
        val mainUrl: String
)
