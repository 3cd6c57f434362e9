/*
 * Gets face-verification credentials from a remote service and starts the face-verify SDK.
 * getAccessToken fetches a token and then chains to getSignTicket, which stores signTicket.
 * buildSign signs the app id, user id, version and a fresh nonce with that ticket. requestFaceId
 * (callback style) and getFaceId/postFaceId (Flow style) send that sign with a photo to obtain a
 * faceId. startFaceVerify then hands the caller's faceId, sign and nonce to the SDK, and
 * FaceVerifyLoginListener returns the result.
 */
package com.zy.pelsatec.helper

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.JsonUtils
import com.drake.net.Net
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Locale

class TIMFaceVerifyHelper {

    companion object {
        const val APP_ID = "YOUR_APP_ID"

        /**
         * Eagerly created shared instance; the token, ticket and nonce fields live on it, so every
         * caller of instance reads and overwrites the same state.
         */
        val instance: TIMFaceVerifyHelper = TIMFaceVerifyHelper()
    }

    /**
     * Replaced on every buildSign call and read back right after it, so the request body carries
     * the nonce that was actually signed.
     */
    private var nonce: String = ""
    private val clientSecret: String = ""
    private val licence: String = "YOUR_LICENCE"

    private val version: String = "1.0.0"
    private var extraParam: String = ""
    var accessToken: String? = null
    /**
     * Written only by getSignTicket's success callback; it stays null until that request succeeds
     * with a non-empty tickets array.
     */
    var signTicket: String? = null

    var secondaryToken: String? = null

    /**
     * Builds 32 characters, each from nextInt(16) in 0..15, which toHexString renders as a single
     * lowercase character from "0" to "f".
     */
    fun randomNonce(): String {
        val random = SecureRandom()
        val sb = StringBuilder(32)
        for (i in 0 until 32) {
            sb.append(Integer.toHexString(random.nextInt(16)))
        }
        return sb.toString()
    }

    // 封装签名算法，主要包括步骤: 取值、排序、拼接、哈希
    fun sign(values: MutableList<String>, ticket: String): String {
        values.removeAll { false }
        // The ticket is appended to the caller's own list, which is then sorted in place by plain
        // String order, so the passed list is changed. For example, ["b","a"] with ticket "c"
        // becomes "abc", and the result is A9993E364706816ABA3E25717850C26C9CD0D89D.
        values.add(ticket)
        values.sort()

        val sb = StringBuilder()
        for (value in values) {
            sb.append(value)
        }

        // 哈希SHA-1，16进制表示
        return EncryptUtils.encryptSHA1ToString(sb.toString()).uppercase(Locale.ROOT)
    }

    fun buildSign(): String {
        // The nonce must be regenerated before it is added to the values, so the signature covers
        // this exact nonce.
        nonce = randomNonce()
        // 取值
        val values = ArrayList<String>().apply {
            add(APP_ID)
            add(UserInfo.getInstance().userId)
            add(version)
            add(nonce)
        }
        // Throws NullPointerException if the ticket has not been fetched yet.
        val signature = sign(values, signTicket!!)
        return signature
    }

    fun getAccessToken(lifecycleOwner: LifecycleOwner) {

        val oauth2Url = "https://kyc.qcloud.com/api/oauth2/access_token?app_id=${APP_ID}&secret=${clientSecret}&grant_type=client_credential&version=${version}"
        // On success it stores the token and immediately requests the sign ticket; the failure
        // lambda is empty, so a failed call leaves accessToken and signTicket unchanged.
        HttpManager.get(lifecycleOwner, oauth2Url, successful =
            { json ->
                accessToken = JsonUtils.getString(json, "access_token")
                getSignTicket(lifecycleOwner,accessToken!!)
            }
        ) { _, _ ->
        }

    }


    fun getSignTicket(lifecycleOwner: LifecycleOwner, accessToken: String) {
        val ticketUrl = "https://kyc.qcloud.com/api/oauth2/api_ticket?app_id=${APP_ID}&access_token=${accessToken}&type=SIGN&version=${version}"
        HttpManager.get(lifecycleOwner, ticketUrl, successful =
            { json ->
                val jsonArray = JsonUtils.getJSONArray(json, "tickets",null)
                if (jsonArray!=null && jsonArray.length() > 0) {
                    // Only the first ticket is used; its "value" defaults to an empty string when
                    // missing, and an absent or empty array keeps the previous ticket.
                    val ticketInfoValue = jsonArray[0].toString()
                    signTicket = JsonUtils.getString(ticketInfoValue, "value", "")
                }
            }
        ) { _, _ ->
        }
    }


    // 签名后请求faceId
    fun requestFaceId(lifecycleOwner: LifecycleOwner, sourcePhotoStr: String, listener: ResponseCallback<String>) {
        // Reports -1000 instead of letting buildSign throw on the null ticket.
        if (signTicket == null) {
            listener.onFailure(-1000, "sign ticket unavailable")
            return
        }
        // Order numbers differ only by the millisecond, so two calls in the same millisecond
        // produce the same orderNo.
        val orderNo = "testReflect" + System.currentTimeMillis()
        val targetUrl = "https://miniprogram-kyc.tencentcloudapi.com/api/server/getAdvFaceId?orderNo=$orderNo"
        val secondaryValues = ArrayList<String>().apply {
            add(APP_ID)
            add(UserInfo.getInstance().userId)
            add(version)
            add(nonce)
        }
        // Must run before "nonce" is put into params, because buildSign replaces the nonce field.
        val sign = buildSign()
        val params = ArrayMap<String, String>().apply {
            put("appId", APP_ID)
            put("orderNo", orderNo)
            put("version", version)
            put("sign", sign)
            put("nonce", nonce)
            put("userId", UserInfo.getInstance().userId)
            put("sourcePhotoStr", sourcePhotoStr)
            put("sourcePhotoType", "2")

        }
        val jsonBody = JSONObject(params)
        HttpManager.postJson(lifecycleOwner,targetUrl,jsonBody,listener)

    }

    /**
     * flow方式网络请求faceId
     */
    fun getFaceId(sourcePhotoStr: String): Flow<String> = flow {
        // There is no ticket check here; a null signTicket makes buildSign throw inside the flow,
        // and postFaceId's catch reports it as -1000.
        val orderNo = "testReflect" + System.currentTimeMillis()
        val targetUrl =
            "https://miniprogram-kyc.tencentcloudapi.com/api/server/getAdvFaceId?orderNo=$orderNo"
        val sign = buildSign()
        val params = ArrayMap<String, String>().apply {
            put("appId", APP_ID)
            put("orderNo", orderNo)
            put("version", version)
            put("sign", sign)
            put("nonce", nonce)
            put("userId", UserInfo.getInstance().userId)
            put("sourcePhotoStr", sourcePhotoStr)
            put("sourcePhotoType", "2")
        }
        val jsonBody = JSONObject(params)
        // execute() blocks until the response arrives, and the body is emitted once as a String.
        val jsonResponse: String = Net.post(targetUrl).apply {
            body = HttpManager.jsonToRequestBody(jsonBody)
        }.execute()
        emit(jsonResponse)
    }

    fun postFaceId(lifecycleOwner: LifecycleOwner, sourcePhotoStr: String, listener: ResponseCallback<String>) {
        // The coroutine is cancelled with the owner's lifecycle. flowOn(IO) runs the flow body,
        // including the blocking execute, on the IO dispatcher. catch only sees upstream errors,
        // so an exception thrown from listener.onSuccess is not turned into onFailure.
        lifecycleOwner.lifecycleScope.launch {
            getFaceId(sourcePhotoStr)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    listener.onFailure(-1000, HttpManager.toErrorMessage(e))
                }
                .collect {
                    listener.onSuccess(it)
                }
        }
    }

    fun startFaceVerify(
        context: Context,
        agreementNo: String,
        faceId: String,
        sign: String,
        nonce: String,
        listener: (WbFaceVerifyResult) -> Unit
    ) {

        // Sign and nonce come from the arguments, not from buildSign or the nonce field.
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            APP_ID,
            version,
            nonce,
            UserInfo.getInstance().userId,
            sign,
            FaceVerifyStatus.Mode.GRADE,
            licence
        )

        val bundle = Bundle().apply {
            putSerializable("inputData", inputData)
            putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
            putString("colorMode", "white")
            putString("customerTipsInUpload", "已提交审核,请等待结果")

            putInt("uiType", 1)
            putString("compareType", "idCard")

            putBoolean("videoUpload", false)
            putBoolean("videoCheck", false)
            putBoolean("playVoice", false)
        }



        // Nothing is returned here; the outcome reaches listener through FaceVerifyLoginListener
        // once the SDK's login step finishes.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(
            context,
            bundle,
            FaceVerifyLoginListener(context, listener)
        )
    }

    /**
     * Adapts the SDK's login callbacks to one result lambda: on login success it runs
     * verification, and on login failure it builds a failed result. In both cases the SDK is
     * released after the listener has been called.
     */
    private class FaceVerifyLoginListener(
        private val context: Context,
        private val listener: (WbFaceVerifyResult) -> Unit
    ) : WbCloudFaceVerifyLoginListener {

        override fun onLoginSuccess() {
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context) { result ->
                listener(result)
                WbCloudFaceVerifySdk.getInstance().release()
            }
        }

        override fun onLoginFailed(error: WbFaceError) {
            // A failed result is built by hand so the caller handles login errors through the same
            // lambda as verification results.
            val mWbFaceVerifyResult = WbFaceVerifyResult()
            mWbFaceVerifyResult.setIsSuccess(false)
            mWbFaceVerifyResult.error = error
            listener(mWbFaceVerifyResult)
            WbCloudFaceVerifySdk.getInstance().release()
        }

    }
}
