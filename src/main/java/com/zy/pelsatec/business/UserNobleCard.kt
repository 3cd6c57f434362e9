package com.zy.pelsatec.business

/**
 * Data-class equality compares every field, so the same cardId with a different modifyTime counts
 * as a different card.
 */
data class UserNobleCard(
    val cardId: String,  // 贵族卡id
    val cardLevel: Int,  // 贵族卡级别
    val cardType: String,  // 卡类型
    val cardName: String,  // 卡名字
    val createTime: Long, // 产生时间
    val expireTime: Long, // 过期时间
    val fullVersion: Boolean, // 是否正式版
    val id: Int,
    val modifyTime: Long, // 修改时间
    val seq: String,
    val srcUid: Int,
    val trialCount: Int,  // 试用数量
    val userId: Int // 拥有者用户id

)
