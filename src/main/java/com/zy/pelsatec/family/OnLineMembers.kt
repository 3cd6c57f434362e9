/*
 * Wraps member records in an ArrayList whose contents remain mutable despite val.
 */
package com.zy.pelsatec.family

import java.util.ArrayList

data class OnLineMembers(
    val onlineMembers: ArrayList<OnLineMemberInfo>
)
