/*
 * Turns a request scope's throwable into a server failure for a String listener. It prints the
 * stack trace, then reports code -1000 with HttpManager's message through launchOnMain.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import com.zy.gamlib.base.ktx.launchOnMain

class PostFormErrorHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val netWorkCallBackListener: ResponseCallback<String>
) : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, error: Throwable) {
        error.printStackTrace()
        launchOnMain(lifecycleOwner) {
            netWorkCallBackListener.onServerFailure(-1000, HttpManager.toErrorMessage(error)
            )
        }
    }

}
