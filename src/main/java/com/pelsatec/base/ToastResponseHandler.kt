/*
 * Base handler that toasts server-reported text: the failure message, or the resultInfo of a
 * response whose resultCode is not 0. Blank text shows nothing.
 */
package com.pelsatec.base

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.zy.pelsatec.network.model.GamResponse

/**
 * toast 响应处理器
 * @property owner0 指定的生命周期参与者
 * @constructor Create empty Toast response handler
 * @param V 泛型指定[GamResponse] 的类型
 */
abstract class ToastResponseHandler<V> constructor(val owner0: LifecycleOwner) :
    ResponseObserver<V>(owner0) {
    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        if (msg.isNotBlank()) {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Subclasses overriding this keep the toast only if they call super.
     */
    override fun onSuccessful(response: GamResponse<V>) {
        if (response.resultCode != 0) {
            response.resultInfo?.let {
                if (!it.isBlank()) {
                    ToastUtils.showShort(it)
                }
            }
        }
    }
}
