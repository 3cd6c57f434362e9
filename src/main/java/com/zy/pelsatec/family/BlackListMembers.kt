package com.zy.pelsatec.family

import java.util.ArrayList

data class BlackListMembers(
    val userList: ArrayList<BlackListItem>
)
