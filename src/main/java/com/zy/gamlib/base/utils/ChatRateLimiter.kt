/*
 * Allows sending only when no stored timestamp is at or after the current time.
 */
package com.zy.gamlib.base.utils

object ChatRateLimiter {

    val timestamps = mutableListOf<Long>()

    fun canSend(chatId:String): Boolean {
        val now = System.currentTimeMillis()
        return timestamps.none { it >= now }
    }

}
