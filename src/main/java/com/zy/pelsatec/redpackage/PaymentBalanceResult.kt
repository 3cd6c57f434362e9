/*
 * Holds an account balance parsed with Gson. SerializedName maps JSON keys such as fund, amount2
 * and amount3 onto readable property names.
 */
package com.zy.pelsatec.redpackage

import com.google.gson.annotations.SerializedName

data class PaymentBalanceResult(
    val amount: Double,
    @SerializedName("fund")
    val totalAccount: Double,
    @SerializedName("amount3")
    val blockedBalance: Double,
    @SerializedName("amount2")
    val withDrawalsAccount: Double,
    @SerializedName("totalincome")
    val totalIncome: String = "",
    @SerializedName("cnt")
    val totalCount: String = ""
)
