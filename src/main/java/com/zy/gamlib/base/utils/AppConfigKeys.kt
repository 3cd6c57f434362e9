/*
 * Holds a single constant naming the app configuration, shared across code.
 */
package com.zy.gamlib.base.utils

object AppConfigKeys {
    const val APP_CONFIG_NAME = "appconfig"
}
