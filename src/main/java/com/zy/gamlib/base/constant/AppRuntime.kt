/*
 * Exposes process-wide accessors built on BaseApplication.application. These are per-user settings
 * and user extension objects cached in resettable lazies, a fixed default settings instance, the
 * database, and the context.
 */
package com.zy.gamlib.base.constant

import android.content.Context
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.core.UserExt
import com.zy.gamlib.base.db.AppDatabase
import com.zy.gamlib.base.settings.UserAppSettings

/**
 * Resetting this makes the next read of userAppSettings build a new instance with the current
 * user id.
 */
val userAppSettingsLazy: ResettableLazy<UserAppSettings> =
    resettableLazy { UserAppSettings(BaseApplication.application, BaseApplication.application.getCurrentUserId()) }

val userAppSettings by userAppSettingsLazy
/**
 * Built once with the key "default" and, unlike userAppSettings, has no reset handle.
 */
val defaultAppSettings by lazy { UserAppSettings(context, "default") }

val currentUserExtLazy: ResettableLazy<UserExt> =
    resettableLazy { UserExt(BaseApplication.application, BaseApplication.application.getCurrentUserId()) }

val currentUserExt by currentUserExtLazy
/**
 * This is a getter, so openDatabase runs on every read.
 */
val appDatabase: AppDatabase
    get() = BaseApplication.application.openDatabase()
val context: Context
    get() = BaseApplication.application
val applicationContext: Context
    get() = BaseApplication.application
