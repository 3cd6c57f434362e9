package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import com.zy.gamlib.base.ktx.launchOnMain

/**
 * 请求错误结果
 */
internal fun postJsonErrorHandler(lifecycleOwner: LifecycleOwner, listener: ResponseCallback<String>): AndroidScope.(Throwable) -> Unit = {
    it.printStackTrace()
    launchOnMain(lifecycleOwner, postJsonError(listener, it))
}
