/*
 * Immutable record of a setting's content, newContent, num and type values.
 */
package com.zy.pelsatec.family

data class SettingItem(
    val content: String,
    val newContent: String,
    val num: Int,
    val type: String,
)
