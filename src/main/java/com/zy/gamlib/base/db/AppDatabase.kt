/*
 * Defines the Room database at schema version 3 with the kv and point_events tables, and hands out
 * one DAO per table. Map-typed fields such as PointEvent.extra go through MapConverter to be
 * stored as text. Upgrades run in order: 1->2 creates point_events, then 2->3 adds six columns to
 * it. Room applies these only if they are passed to its builder, so an older file with no matching
 * path fails to open unless destructive fallback is enabled.
 */
package com.zy.gamlib.base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.storage.MapConverter
import com.zy.gamlib.base.db.dao.KeyValueDao
import com.zy.gamlib.base.db.dao.KeyValueEntity
import com.zy.gamlib.base.db.dao.PointEvent
import com.zy.gamlib.base.db.dao.PointEventDao

/**
 * The version must equal the end of the last migration. With exportSchema off, no schema JSON file
 * is written.
 */
@Database(entities = [KeyValueEntity::class, PointEvent::class], version = 3, exportSchema = false)
@TypeConverters(MapConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun kvDao(): KeyValueDao
    abstract fun pointEventDao(): PointEventDao // 积分打点事件处理

    companion object {
        // 迁移 1->2
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // After both steps Room checks this table against the current PointEvent entity,
                // so the names, types and NOT NULL flags here must line up with its fields.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS point_events (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        eventType TEXT NOT NULL,
                        eventName TEXT NOT NULL,
                        activityId TEXT NOT NULL,
                        toUserId INTEGER NOT NULL,
                        familyId INTEGER NOT NULL,
                        anchorId INTEGER NOT NULL,
                        liveId INTEGER NOT NULL,
                        extra TEXT NOT NULL, -- 额外参数以 JSON 字符串存储
                        retryCount INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
            }
        }

        // 迁移 2->3，积分打点补充字段
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 为 point_events 表补充新字段（需带默认值）
                database.execSQL("ALTER TABLE point_events ADD COLUMN activityName TEXT NOT NULL DEFAULT ''")
                // Rows already stored get these defaults, so older events read back with num and
                // duration 0 and empty strings.
                database.execSQL("ALTER TABLE point_events ADD COLUMN num INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE point_events ADD COLUMN source TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE point_events ADD COLUMN duration INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE point_events ADD COLUMN result TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE point_events ADD COLUMN result_detail TEXT NOT NULL DEFAULT ''")
            }
        }
        fun getMigration1To2(): Migration = MIGRATION_1_2
        fun getMigration2To3(): Migration = MIGRATION_2_3
    }
}
