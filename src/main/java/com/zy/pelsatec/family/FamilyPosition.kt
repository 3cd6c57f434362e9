/*
 * Describes a family position: identifiers, level, name, member cap and permissions.
 */
package com.zy.pelsatec.family

data class FamilyPosition(
    val familyId: String,
    val maxNum: Int,
    val permission: String,
    val permissionList: List<Permission>,
    val positionId: Int,
    val positionLevel: Int,
    val positionName: String
)
