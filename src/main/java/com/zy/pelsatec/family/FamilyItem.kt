package com.zy.pelsatec.family

import com.zy.pelsatec.network.model.GamResponse

//家族
data class FamilyItem(val data1: String):GamResponse<FamilyItem>()
