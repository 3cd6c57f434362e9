/*
 * Immutable value with integer len and width plus url and fontColor strings.
 */
package com.zy.pelsatec.family

data class CPNick(
    val len: Int,
    val url: String,
    val fontColor: String,
    val width: Int
)
