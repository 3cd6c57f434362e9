/*
 * Both requests go through ApiClient.requestTagged with the tag "drill", and results reach
 * observers as LiveData posted from the callbacks. loadDrillData publishes only a non-null body to
 * drillData. claimGift publishes true or false to claimResult. Failures show the server's error
 * text as a toast.
 */
package com.zy.pelsatec.ui.mine.drill

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import com.zy.pelsatec.model.responseBean.DrillDataResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse

/**
 * Crystal drill data (request 360 "crystalPrivilegeReq" {}) and claiming a level gift (361
 * "crystalGiftReq" {id}). The request codes are this class's own: no caller names them.
 */
class DrillViewModel : BaseViewModel() {

    companion object {
        const val CODE_DRILL_DATA = 360
        const val CODE_CLAIM_GIFT = 361
    }

    /**
     * Public and mutable, unlike claimResult. Only a successful load that has a body posts here.
     */
    val drillData = MutableLiveData<DrillDataResponse>()
    private val claimResult = MutableLiveData<Boolean>()

    /**
     * Exposed read-only, so only this class posts claim results.
     */
    fun claimGiftResult(): LiveData<Boolean> = claimResult

    fun loadDrillData() {
        ApiClient.requestTagged("drill", CODE_DRILL_DATA, "crystalPrivilegeReq", ArrayMap<String, Any?>(),
            DrillDataResponse::class.java, object : ResponseCallback<DrillDataResponse>() {
                override fun onSuccess(response: DrillDataResponse?) {
                    // A null reply or a null body posts nothing and leaves the last value in
                    // place.
                    response?.responseBean?.let { drillData.postValue(it) }
                }

                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                }
            })
    }

    fun claimGift(id: Int) {
        val params = ArrayMap<String, Any?>()
        params["id"] = id
        ApiClient.requestTagged("drill", CODE_CLAIM_GIFT, "crystalGiftReq", params, BaseResponse::class.java,
            object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>?) {
                    // Any success counts as claimed; the reply body is not examined.
                    claimResult.postValue(true)
                }

                override fun onFailure(code: Int, error: String?) {
                    ToastUtil.toastShortMessage(error)
                    // false is posted on every failure, after the toast. An observer is notified
                    // each time, even when the previous value was also false.
                    claimResult.postValue(false)
                }
            })
    }
}
