/*
 * Runs a one-tap phone-number login through SessionManager and falls back to BindPhoneActivity
 * whenever a step fails. onCreate registers with EventBus and calls initAuth, which initializes
 * the session with a prepare callback, sets the auth config, then opens the auth page with two
 * callbacks routed to the companion functions. A login code of 1000 yields a token that
 * loginWithToken sends as a "userLogin" request. On success, the stored "sp_bind_phone" value
 * picks the next screen. MessageEvent 124 finishes the activity, and this class posts it itself on
 * login code 1011.
 */
package com.zy.pelsatec.ui.mine.bindphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.blankj.utilcode.util.SPUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.App
import com.zy.pelsatec.model.responseBean.LoginResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.home.HomeActivity
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import mj.SessionManager
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ShanYanBindPhoneActivity : AppCompatActivity() {


    /**
     * Holds the last token passed to loginWithToken and stays empty until then.
     */
    var accessToken = ""
    companion object{
        /**
         * Launches with no extras, because all setup happens in onCreate.
         */
        fun start(context: Context){
            val intent = Intent(context,ShanYanBindPhoneActivity::class.java)
            context.startActivity(intent)
        }


        /**
         * 初始化回调：1022 时继续请求，否则跳转绑定手机号页面
         */
        private fun onPrepareResult(
            activity: ShanYanBindPhoneActivity,
            code: Int,
            result: String
        ) {
            // Code 1022 triggers one getPhoneInfo call whose result goes to onRetryResult, while
            // any other code goes straight to openBindPhone.
            when (code) {
                1022 -> {
                    SessionManager.getInstance().getPhoneInfo { retryCode, retryResult -> onRetryResult(activity, retryCode, retryResult) }
                }
                else -> activity.openBindPhone()
            }
        }

        private fun onRetryResult(
            activity: ShanYanBindPhoneActivity,
            code: Int,
            result: String
        ) {
            try {
                // A second 1022 leaves the activity as it is. Any other code, or an exception,
                // falls back to the bind page.
                when (code) {
                    1022 -> {}
                    else -> activity.openBindPhone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.openBindPhone()
            }
        }

        /**
         * Receives the first openLoginAuth callback and ignores result. Code 1000 marks the page
         * as opened and sets it up with the application context. Every other code, or an
         * exception, falls back to binding.
         */
        fun onLoginPreResult(activity: ShanYanBindPhoneActivity, code: Int, result: String?) {
            try {
                if (code == 1000) {
                    SessionManager.getInstance().onAuthPageOpened()
                    SessionManager.getInstance().setupAuthPage(App.getApp())
                } else {
                    activity.openBindPhone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.openBindPhone()
            }
        }

        /**
         * 登录结果
         */
        fun onLoginResult(activity: ShanYanBindPhoneActivity, code: Int, result: String) {
            // Exceptions here are only logged. If result is not valid JSON, for example, the
            // activity stays open without falling back.
            try {
                when (code) {
                    1000 -> {
                        // For 1000, result is a JSON string. optString returns an empty string
                        // when "token" is missing, and that empty value is still passed on.
                        val `object` = JSONObject(result)
                        val token: String = `object`.optString("token")
                        activity.loginWithToken(token)
                    }
                    // Closes the auth page and posts event 124, which this activity's own
                    // subscriber also receives. overridePendingTransition(0, 0) removes the exit
                    // animation.
                    1011 -> {
                        SessionManager.getInstance().finishAuthPage()
                        EventBus.getDefault().post(MessageEvent(124))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                    else -> {
                        // Hides the loading indicator before falling back for any other code.
                        SessionManager.getInstance().setLoadingVisibility(false)
                        activity.openBindPhone()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A stored state of 2 leads to PerfectPersonDataActivity. Anything else, including a missing
     * key that SPUtils reads as -1, leads to HomeActivity. Afterwards loading is hidden, the auth
     * page is closed and this activity finishes.
     */
    private fun navigateAfterLogin() {
        val bindPhoneState = SPUtils.getInstance().getInt("sp_bind_phone")
        if(bindPhoneState == 2){
            PerfectPersonDataActivity.launch(this)
            }else{
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        SessionManager.getInstance().setLoadingVisibility(false)
        SessionManager.getInstance().finishAuthPage()
        finish()
    }

    /**
     * 处理登录错误
     */
    private fun handleLoginError(
        code: Int,
        error: String,
        data: String?
    ) {
        SessionManager.getInstance().setLoadingVisibility(false)

        // For 1014 with data, verifyCode and mobile are read from the data JSON and
        // LoginBindPhoneActivity opens with the error. Without data nothing opens, but the auth
        // page and activity still close. Other codes only show a toast.
        if (code == 1014) {
            if (data != null) {
                val verifyCode = JsonUtils.getString(data, "verifyCode")
                val mobile = JsonUtils.getString(data, "mobile")
                LoginBindPhoneActivity.startWithError(this, error, verifyCode, mobile)
            }
            SessionManager.getInstance().finishAuthPage()
            finish()
        } else {
            ToastUtils.showShort(error)
        }
    }

    /**
     * 初始化闪验SDK
     */
    private fun initAuth() {
        SessionManager.getInstance().init(App.getApp()) { code, result -> onPrepareResult(this@ShanYanBindPhoneActivity,code, result) }
        SessionManager.getInstance().setDebug(false)
        SessionManager.getInstance().setAuthConfig(SessionManager.getInstance().createAuthConfig(App.getApp()))
        setupAuthListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before initAuth so that event 124 can reach onMessageEvent, and
        // onDestroy undoes it.
        EventBus.getDefault().register(this)
        initAuth()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only type 124 changes state here, by finishing the activity.
        when (event.type) {
            52 -> {
            }
            108 -> {
                if(event.getObjValue() !is LoginResponse) return
                val response = event.getObjValue() as LoginResponse
            }
            124 -> finish()
            else -> {}
        }
    }

    /**
     * 使用闪验token进行登录验证
     *
     * @param token 闪验返回的校验码
     */
    private fun loginWithToken(token: String) {
        accessToken = token
        // Only accessToken carries a value, while phone and verifyCode are sent empty.
        var params = ArrayMap<String, String>()
        params["phone"] = ""
        params["verifyCode"] = ""
        params["accessToken"] = token

        ApiClient.request(
            this,
            67,
            "userLogin",
            params,
            BaseResponse::class.java,
            object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>?) {
                    navigateAfterLogin()
                }

                // Non-1014 errors show a toast and hide loading here, while 1014 is left to
                // handleLoginError in the three-argument overload.
                override fun onFailure(code: Int, error: String) {
                    if(code!=1014){
                        ToastUtil.toastShortMessage(error)
                        SessionManager.getInstance().setLoadingVisibility(false)
                    }
                }

               override fun onFailure(code: Int,error: String,data: String?) {
                    super.onFailure(code, error,data)
                    handleLoginError(code, error, data)
                }


            })

    }

    private fun openBindPhone() {
        // 跳转到绑定手机号页面
        if (isFinishing) return
        BindPhoneActivity.startWithJumpType(this,1)
        finish()
    }

    /**
     * 设置授权监听器
     */
    private fun setupAuthListeners() {
        // The first lambda gets the page-open result and the second gets the login result.
        SessionManager.getInstance().openLoginAuth({ code, result -> onLoginPreResult(this@ShanYanBindPhoneActivity, code, result) }
            , { code, result -> onLoginResult(this@ShanYanBindPhoneActivity, code, result) })
    }

}
