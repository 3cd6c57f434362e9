/*
 * Posts a JSON body, decodes the reply into tClass, then reports success or failure through
 * launchOnMain. The URL comes from the path or from HttpManager.buildPath. How the reply is
 * decoded depends on whether tClass extends BaseResponse.
 */
package com.zy.pelsatec.network

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ReflectUtils
import com.drake.net.Post
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.gamlib.base.ktx.launchOnMain
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun CoroutineScope.postResponse(
    path: String? = null, code: Int, type: String? = null, key: String? = null, value: Any? = null,
    tClass: Class<*>, lifecycleOwner: LifecycleOwner, tag: String? = null,
    netWorkCallBackListener: ResponseCallback<Any?>?
) {
    var url = ""
    if (path.isNullOrBlank()) {
        url = HttpManager.buildPath(code, type ?: "common")
    } else {
        // A path without a leading slash gets one, so "user/info" becomes "/user/info".
        url = if (path.startsWith("/")) path else "/$path"
    }

    val request = HttpManager.buildJsonParams(key, value, code)

    val json: String = Post<String>(url) {
        this.json(request.toString())
        tag(tag)
    }.await()

    // For BaseResponse subclasses the whole body is parsed and passed to onSuccess when resultCode
    // is 0; otherwise resultCode and resultInfo go to onFailure.
    if (BaseResponse::class.java.isAssignableFrom(tClass)) {
        val data = GsonUtils.fromJson(json, tClass)
        val baseResponse: BaseResponse<*> = data as BaseResponse<*>
        if (baseResponse.resultCode == 0) {
            // Calls the getter reflectively; the returned value is not used.
            ReflectUtils.reflect(baseResponse).method("getResponseBean").get<Any?>()
        }
        launchOnMain(lifecycleOwner) {
            if (baseResponse.resultCode == 0) {
                netWorkCallBackListener?.onSuccess(data)
            } else {
                netWorkCallBackListener?.onFailure(baseResponse.resultCode, baseResponse.resultInfo)
            }
        }
    } else {
        val jsonObject = JSONObject(json)
        // optInt gives 0 when resultCode is absent, so such a reply counts as success.
        val resultCode = jsonObject.optInt("resultCode")
        if (resultCode == 0) {
            // Only the data field is parsed into tClass, and getString throws if that field is
            // missing, as in a reply of just {"resultCode":0}.
            val dataJson = jsonObject.getString("data")
            val data = GsonUtils.fromJson(dataJson, tClass)
            launchOnMain(lifecycleOwner) { netWorkCallBackListener?.onSuccess(data) }
        } else {
            val message = jsonObject.optString("resultInfo") ?: ""
            launchOnMain(lifecycleOwner) { netWorkCallBackListener?.onFailure(resultCode, message) }
        }
    }
}
