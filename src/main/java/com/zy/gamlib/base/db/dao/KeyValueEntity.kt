/*
 * One row of the kv table, unique per key.
 */
package com.zy.gamlib.base.db.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "kv",
    indices = [Index(value = ["key"], unique = true)]
)
/**
 * Passing id 0 lets SQLite assign one. The unique index on key means a duplicate key conflicts on
 * insert.
 */
data class KeyValueEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String
) {
    override fun toString(): String = "KV(id=$id, key=$key, value=$value)"
}
