/*
 * Turns an exception from the reward request into an observer update with code -1000 and a message
 * derived from the exception.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager

class RewardRequestErrorHandler(
    private val liveRequestCallback: ResponseObserver<LuckyBagEvent>,
) {
    fun handle(e: Throwable) {
        liveRequestCallback.postValue(
            -1000,
            HttpManager.toErrorMessage(e),
        )
        HttpManager.toErrorMessage(e)
    }
}
