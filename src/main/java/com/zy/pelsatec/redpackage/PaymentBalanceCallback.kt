/*
 * Receives a balance lookup outcome: a PaymentBalanceResult, or an error code and message.
 */
package com.zy.pelsatec.redpackage

interface PaymentBalanceCallback {

    fun onResult(result: PaymentBalanceResult)

    fun onFailure2(errCode: Int, msg: String)
}
