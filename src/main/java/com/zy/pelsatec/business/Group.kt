/*
 * Holds a group's id, name and groupDsp, all as strings.
 */
package com.zy.pelsatec.business

data class Group(
        val groupDsp: String,
        val groupId: String,
        val groupName: String
)
