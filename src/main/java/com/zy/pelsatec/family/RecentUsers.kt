/*
 * Wraps a mutable list of RecentUserInfo entries, one per recent user.
 */
package com.zy.pelsatec.family

data class RecentUsers(
    val userList: ArrayList<RecentUserInfo>
)
