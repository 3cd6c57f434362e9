/*
 * Carries a single diamond balance as an integer count.
 */
package com.zy.pelsatec.family

data class Available(
    val diamondBalance: Int
)
