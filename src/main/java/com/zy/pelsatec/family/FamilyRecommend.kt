package com.zy.pelsatec.family

/**
 * familyCashbox is the only nullable field, so users must handle its absence.
 */
data class FamilyRecommend(
    val family: Family,//部落
    val diffGenderPercent: Float,//不同性别占的比例
    val samePorvMemberPercent: Float,//同省份的聊友比例
    val province: String,//省份
    val sameMemberNum: Float,//同性别聊友数量
    val speakNum: Float,//交流的数量
    val familyCashbox: CrashBox?
)
