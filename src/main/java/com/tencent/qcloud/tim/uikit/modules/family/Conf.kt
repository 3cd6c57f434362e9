/*
 * Holds one task entry's settings: reward, jump targets, group ids, state and display flags.
 * deepCopy produces an independent instance with the same values.
 */
package com.tencent.qcloud.tim.uikit.modules.family

/**
 * As a data class, equality compares every property. taskId and taskName are the only mutable
 * fields.
 */
data class Conf(
    val audit: Int,
    val availableGender: Int,
    val channelIds: String?,
    val groupId: String?,
    val hosJumpUrl: String?,
    val iosJumpUrl: String?,
    val jumpType: Int,
    val jumpUrl: String,
    val reality: Int,
    val rewardAmount: Int,
    val rewardAmountUnit: Int,
    val rewardName: String?,
    val seq: Int,
    val startDate: Long,
    val subGroupDsp: String?,
    val subGroupId: String?,
    val subGroupName: String?,
    val taskDsp: String?,
    val taskIcon: String,
    var taskId: String,
    var taskName: String,
    val taskNum: Int,
    val taskState: Int,
    val taskStateIcon: Int,
    val showTop: Boolean,
    val toast: String?
) {
    /**
     * Passes every property at its current value, so the result equals this instance. Since all
     * properties are Ints, Longs, Booleans or Strings, there are no nested objects to copy.
     * Changing taskId or taskName on the copy leaves the original unchanged.
     */
    fun deepCopy(): Conf {
        return copy(
            audit = audit,
            availableGender = availableGender,
            channelIds = channelIds,
            groupId = groupId,
            hosJumpUrl = hosJumpUrl,
            iosJumpUrl = iosJumpUrl,
            jumpType = jumpType,
            jumpUrl = jumpUrl,
            reality = reality,
            rewardAmount = rewardAmount,
            rewardAmountUnit = rewardAmountUnit,
            rewardName = rewardName,
            seq = seq,
            startDate = startDate,
            subGroupDsp = subGroupDsp,
            subGroupId = subGroupId,
            subGroupName = subGroupName,
            taskDsp = taskDsp,
            taskIcon = taskIcon,
            taskId = taskId,
            taskName = taskName,
            taskNum = taskNum,
            taskState = taskState,
            taskStateIcon = taskStateIcon,
            showTop = showTop,
            toast = toast
        )
    }
}
