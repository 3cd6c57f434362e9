/*
 * Holds one price option as immutable values, pairing the float price with srcPrice, plus discount
 * text and title.
 */
package com.zy.pelsatec.business

data class PriceConfig(
    val amount: Int,
    val bizType: String,
    val configId: Int,
    val discount: String,
    val id: Int,
    val modifyTime: Long,
    val option: Int,
    val price: Float,
    val recommand: Int,
    val srcPrice: Float,
    val subType: String,
    val title: String
)
