/*
 * Immutable ranking record pairing a user with rank and distance values, plus an optional second
 * user.
 */
package com.zy.pelsatec.family

data class Rank(
    val distanceValue: Int,
    val rankValue: Int,
    val userBase: UserInfo,
    val toUserBase: UserInfo?,
    val userId: Int,
    val rank: Int
)
