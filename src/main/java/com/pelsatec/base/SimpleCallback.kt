/*
 * Single-method functional interface for a callback with no argument or result.
 */
package com.pelsatec.base

fun interface SimpleCallback {
    fun onCallback()
}
