/*
 * Immutable value holding the six integer fields of one message reward configuration.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base

data class MsgRewardConfigBean(
    val type: Int,
    val level: Int,
    val minTime: Int,
    val maxTime: Int,
    val value: Int,
    val state: Int
)
