/*
 * Reads, writes and deletes key-value rows by key.
 */
package com.zy.gamlib.base.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KeyValueDao {
    /**
     * The unique index on key makes a second insert of the same key replace the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(key: KeyValueEntity)

    @Query("SELECT * FROM KV WHERE `key` = :key")
    fun findByKey(key: String): KeyValueEntity?

    @Query("DELETE FROM KV WHERE `key` = :key") // 按 key 删除
    fun deleteByKey(key: String)
}
