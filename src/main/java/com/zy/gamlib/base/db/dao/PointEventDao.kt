/*
 * Stores, lists and removes queued point events, including a drain step that returns every row and
 * empties the table.
 */
package com.zy.gamlib.base.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PointEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(pointEvents: List<PointEvent>)

    @Query("SELECT * FROM point_events")
    suspend fun getAll(): List<PointEvent>

    @Delete
    suspend fun deleteEvents(pointEvents: List<PointEvent>)   // 传入的事件

    @Query("DELETE FROM point_events")
    suspend fun deleteAll()

    /**
     * Both statements run in one transaction, so no event can be inserted between the read and the
     * delete and then be lost unread.
     */
    @Transaction
    suspend fun getAllAndDelete(): List<PointEvent> {
        val events = getAll()  // 获取所有事件
        deleteAll()  // 删除所有事件
        return events  // 返回获取到的事件
    }
}
