/*
 * Wraps a single integer count as an immutable data value.
 */
package com.zy.pelsatec.family

data class OnlineCount(
    val onlineCount: Int
)
