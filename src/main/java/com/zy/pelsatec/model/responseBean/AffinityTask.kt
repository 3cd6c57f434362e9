/*
 * Holds one task record as mutable, nullable fields with no logic of its own; its reward entries
 * nest as AffinityTaskReward objects.
 */
package com.zy.pelsatec.model.responseBean

/**
 * Every parameter defaults to null, so the class can be built with no arguments. The generated
 * equals, hashCode and copy cover all 19 properties, and lists are compared by content.
 */
data class AffinityTask(
    var id: Int? = null,

    var taskType: String? = null,

    var startHour: Int? = null,

    var groupKey: String? = null,

    var rewardGetType: Int? = null,

    var name: String? = null,

    var completedTimes: Int? = null,

    var scale: Int? = null,

    var rewardTimes: Int? = null,

    var deleted: Boolean? = null,

    var seq: Int? = null,

    var activeNum: Long? = null,

    var giftId: Int? = null,

    var rewards: List<AffinityTaskReward>? = null,

    var scheduleTimes: Int? = null,

    var rewardStatus: Int? = null,

    var rewardScheduleTimes: Int? = null,

    var rewardTitles: List<String>? = null,

    var userIdList: List<Long>? = null,
)
