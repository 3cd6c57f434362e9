/*
 * Serves as the error handler for a request scope. It prints the throwable, then through
 * launchOnMain tells the listener, if there is one, of a server failure with code -1000 and
 * HttpManager's message.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import com.zy.gamlib.base.ktx.launchOnMain

class PostErrorHandler(
    private val lifecycleOwner: LifecycleOwner, private val netWorkCallBackListener:
    ResponseCallback<Any?>?
) : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, error: Throwable) {
        error.printStackTrace()
        launchOnMain(lifecycleOwner) {
            netWorkCallBackListener?.onServerFailure(
                -1000,
                HttpManager.toErrorMessage(error)
            )
        }
    }
}
