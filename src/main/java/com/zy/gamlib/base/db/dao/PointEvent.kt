/*
 * One queued points-tracking event, whose columns must match point_events after the 1->2 and 2->3
 * migrations.
 */
package com.zy.gamlib.base.db.dao

import android.util.ArrayMap
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 is treated as unset, so Room assigns a new id on insert. extra is written as text
 * through the database's MapConverter.
 */
@Entity(tableName = "point_events")
data class PointEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0, // 自增 ID
    val eventType: String = "", // 事件类型
    var eventName: String = "", // 事件名称
    var activityId: String = "",
    var toUserId: Int = 0,
    var familyId: Int = 0,
    var anchorId: Int = 0,
    var liveId: Int = 0,
    var extra: ArrayMap<String, Any> = ArrayMap(), // 额外参数，存储为 JSON 字符串
    var retryCount: Int = 0,
    var activityName: String = "",
    var num: Int = 0,
    var source: String = "",
    var duration: Long = 0,
    var result: String = "",
    var result_detail: String = "",
)
