/*
 * Immutable card record holding identity, level, name, type, timestamps, price, price
 * configurations and trial count.
 */
package com.zy.pelsatec.business

/**
 * As a data class, equality and hashCode cover all eleven properties.
 */
data class Baron(
    val cardId: String,
    val tips: String,
    val cardLevel: Int,
    val cardName: String,
    val cardType: String,
    val createTime: Long,
    val id: Int,
    val modifyTime: Long,
    val price: Float,
    val priceConfigs: List<PriceConfig>,
    val trialCount: Int
)
