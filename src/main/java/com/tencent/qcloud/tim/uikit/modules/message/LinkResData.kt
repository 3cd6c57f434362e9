/*
 * Single-field data class; the trailing comma after micId is valid Kotlin.
 */
package com.tencent.qcloud.tim.uikit.modules.message

data class LinkResData(
    val micId: String,
)
