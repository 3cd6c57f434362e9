/*
 * Immutable value pairing an order info string with a userReport flag.
 */
package com.zy.pelsatec.business

data class AlipayOrderEntity(val orderInfo: String, val userReport: Boolean)
