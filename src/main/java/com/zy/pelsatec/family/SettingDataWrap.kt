/*
 * Wraps a non-null list of SettingItem entries under settings.
 */
package com.zy.pelsatec.family

data class SettingDataWrap(
    val settings: ArrayList<SettingItem>
)
