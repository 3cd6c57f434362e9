/*
 * Wraps a ResponseCallback and forwards its success and failure calls. It drops them when the
 * owner, held through a soft reference, is a Fragment that is detached or not added. If the owner
 * is null or has been cleared, every call is forwarded. Server failures also show errorMsg as a
 * short toast before forwarding.
 */
package com.zy.pelsatec.network

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import java.lang.ref.SoftReference

class LifecycleNetWorkCallback<T>() :
    ResponseCallback<T>() {

    constructor(
        lifecycleOwner: LifecycleOwner? = null,
        netWorkCallback: ResponseCallback<T>,
    ) : this() {
        lifecycleRef = if (lifecycleOwner != null) SoftReference(lifecycleOwner) else null
        this.netWorkCallback = netWorkCallback
    }

    var lifecycleRef: SoftReference<LifecycleOwner>? = null
    /**
     * This must be set before any callback runs; the no-arg constructor leaves it unset, so a call
     * would then throw.
     */
    lateinit var netWorkCallback: ResponseCallback<T>

    override fun onFailure(errorCode: Int, errorMsg: String?) {
        val lifecycleOwner = lifecycleRef?.get()
        lifecycleOwner?.let { owner ->
            if (owner is Fragment) {
                if (owner.isDetached || !owner.isAdded) {
                    return
                }
            }
        }
        netWorkCallback.onFailure(errorCode, errorMsg)
    }

    override fun onServerFailure(errorCode: Int, errorMsg: String?) {
        val lifecycleOwner = lifecycleRef?.get()
        lifecycleOwner?.let { owner ->
            if (owner is Fragment) {
                if (owner.isDetached || !owner.isAdded) {
                    return
                }
            }
        }
        // The toast is skipped together with forwarding whenever the Fragment check returns early.
        ToastUtil.toastShortMessage(errorMsg)
        netWorkCallback.onServerFailure(errorCode, errorMsg)
    }

    override fun onSuccess(data: T) {
        val lifecycleOwner = lifecycleRef?.get()
        lifecycleOwner?.let { owner ->
            if (owner is Fragment) {
                if (owner.isDetached || !owner.isAdded) {
                    return
                }
            }
        }
        netWorkCallback.onSuccess(data)
    }
}
