/*
 * Holds a nullable myRank alongside a mutable ArrayList of Rank entries.
 */
package com.zy.pelsatec.family

data class FamilyHeartBeatRank(
    val myRank: Rank?,
    val ranks: ArrayList<Rank>
)
