/*
 * Immutable data class of six level values; equality compares every field.
 */
package com.zy.pelsatec.family

data class FamilyLevel(
    val difference: Int,
    val exp: Int,
    val id: Int,
    val level: Int,
    val memberNum: Int,
    val setting: String
)
