/*
 * Holds a result string and passes it to the listener's onSuccess when invoked.
 */
package com.zy.pelsatec.network

class ResultDeliveryAction(
    private val netWorkCallBackListener: ResponseCallback<String>,
    private val result: String
)
    : () -> Unit {

    override fun invoke() {
        netWorkCallBackListener.onSuccess(result)
    }
}
