/*
 * Holds detail text, a nickname and the related CPToMember.
 */
package com.zy.pelsatec.family

data class CPDetail(
    val detail: String,
    val nick: String,
    val toMember: CPToMember
)
