package com.zy.pelsatec.family

// 我的家族数据
data class MyFamilyWrap(
    val myFamily: Family,
    var mine : Mine,
    var familyAuditRecords: ArrayList<FamilyAuditRecordsItem>? = null,
    var memberForm: MemberForm?,
    var familyBox: FamilyBox?
)
