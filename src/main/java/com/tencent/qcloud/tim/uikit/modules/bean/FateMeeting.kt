/*
 * Wraps one FateUserBase profile as its only field.
 */
package com.tencent.qcloud.tim.uikit.modules.bean

data class FateMeeting (
    val userBase: FateUserBase
)
