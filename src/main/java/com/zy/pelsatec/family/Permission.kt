/*
 * Holds one permission entry with a nested Setting; times stay as unparsed strings.
 */
package com.zy.pelsatec.family

data class Permission(
    val available: Boolean,
    val code: String,
    val createTime: String,
    val id: Int,
    val name: String,
    val resourceType: Int,
    val setting: Setting,
    val sort: Int,
    val type: Int,
    val updateTime: String
)
