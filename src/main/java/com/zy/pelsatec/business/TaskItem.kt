/*
 * Holds one task record as an immutable value: progress counts, status code and name, reward and
 * jump-target fields; only extra may be null.
 */
package com.zy.pelsatec.business

data class TaskItem(
    val completeNum: Int,
    val jumpType: Int,
    val reality: Int,
    val rewardName: String,
    val status: Int,
    val statusName: String,
    val subGroupId: String,
    val taskDsp: String,
    val taskId: String,
    val taskName: String,
    val extra: String?,
    val taskNum: Int,
    val jumpUrl: String,
    val anchorUserId: Int,
    val familyId: Int,
    val jumpUserId: Long,
    val rewardAmount: Int,
    val nextUserId: Long,
)
