package com.pelsatec.base

import androidx.lifecycle.LifecycleOwner
import com.zy.pelsatec.network.model.GamResponse

/**
 * 支持指定生命周期参与者的响应处理器实现类
 * 使用[ResponseObserver]实现
 * @property owner0 指定生命周期参与者: 如果传入的是[Fragment]那么在[Fragment.isDetached]为`true`或者
 * [Fragment.isAdded]为`false`时即不处理数据
 * @constructor Create owner response handler
 * @param V
 */
class OwnerResponseHandler<V> constructor(val owner0: LifecycleOwner) :
    ResponseObserver<V>(owner0) {
    /**
     * Success results are dropped here, and failures fall through to the base no-op, so this
     * handler only ties a request to the owner.
     */
    override fun onSuccessful(response: GamResponse<V>) {}
}
