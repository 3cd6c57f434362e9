/*
 * Sends edited profile fields to the "userBase" endpoint and publishes the outcome. On success,
 * the returned dataDegree is stored in progress and passed to progressListener, and resultState
 * becomes "success". On failure, the server message is toasted and resultState becomes "fail".
 */
package com.zy.pelsatec.ui.mine.editInfo

import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.model.responseBean.SaveUserInfoResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.gamlib.base.ktx.setValueOnMainThread
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class EditInfoViewModel() : BaseViewModel() {
    var progress: Float? = 0f
    var progressListener: ((Float?) -> Unit)? = null
    val resultState = MutableLiveData<String>()

    fun saveUserInfo(arrayMap: Map<String, Any>) {
        ApiClient.request(
            androidx.lifecycle.ProcessLifecycleOwner.get(),
            189,
            "userBase",
            arrayMap,
            SaveUserInfoResponse::class.java,
            object : ResponseCallback<SaveUserInfoResponse>() {
                override fun onSuccess(data: SaveUserInfoResponse) {
                    // progress is overwritten only on success, so a failed save leaves the
                    // previous value in place.
                    progress = data.responseBean.dataDegree
                    progressListener?.invoke(progress)
                    // Setting the value through setValueOnMainThread keeps observers on the main
                    // thread whichever thread the callback runs on.
                    resultState.setValueOnMainThread("success")
                }

                override fun onFailure(code: Int, message: String?) {
                    ToastUtil.toastShortMessage(message)
                    resultState.setValueOnMainThread("fail")
                }
            })
    }
}
