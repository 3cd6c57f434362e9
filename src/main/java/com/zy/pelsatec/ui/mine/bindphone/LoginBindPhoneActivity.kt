/*
 * Runs the phone-binding step of login in one of two ways. Without a phone extra, it starts the
 * carrier one-key login through SessionManager and sends the resulting access token to
 * BindPhonePresenter. With a phone extra, it shows that number masked and logs in with it and a
 * verify code when the bind button is tapped. The presenter answers through the BindPhoneView
 * callbacks, which lead to the home screen, profile completion, a banned-account dialog, or a
 * direct-login state on server code 1014. One-key failures hand off to BindPhoneActivity with jump
 * type 2. The shared state is phone, verifyCode, phoneAlreadyUsed and bannedDialog.
 */
package com.zy.pelsatec.ui.mine.bindphone

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.pelsatec.base.BaseActivity
import com.zy.pelsatec.databinding.ActivityLoginBindPhoneBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.IllustrateDialog
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.model.responseBean.BannedRecord
import com.zy.pelsatec.model.responseBean.LoginResponse
import com.zy.pelsatec.ui.home.HomeActivity
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity
import com.zy.pelsatec.ui.login.splash.SplashActivity
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.AgeUtils
import com.zy.pelsatec.utils.CommonUtils
import com.zy.pelsatec.utils.PointReporter
import live.LiveConfig
import el.BindDialogClickListener
import el.BindPhonePresenter
import el.BindPhoneView
import config.ApiConfig
import fj.AppConstants
import org.greenrobot.eventbus.Subscribe
import callback.BannedDialogCallback
import me.jessyan.autosize.utils.AutoSizeUtils
import mj.SessionManager
import mj.ButtonAnimator
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LoginBindPhoneActivity : BaseActivity<ActivityLoginBindPhoneBinding, BindPhonePresenter?>(), BindPhoneView {

    /**
     * Taken from the intent, then replaced by an activity result or by the server data in
     * onDirectLoginRequired. It is passed unchanged to loginWithPhone.
     */
    private var verifyCode: String? = null
    /**
     * Set to true only when onDirectLoginRequired receives code 1014.
     */
    private var directLogin = false
    private var phone: String? = null
    private var pendingToken: String = ""

    // 标记当前手机号是否已被使用
    private var phoneAlreadyUsed = false

    // 退出确认弹窗，正在展示时不重复弹出
    var exitPopup: BaseXpopup? = null

    /**
     * Null until showBannedDialog builds one. From then on the bind button re-shows this dialog
     * instead of attempting another login.
     */
    var bannedDialog: IllustrateDialog? = null

    /**
     * Keeps an existing presenter if there is one, and attaches this view on every call.
     */
    override fun createPresenter() {
        if (presenter == null) {
            presenter = BindPhonePresenter()
        }
        presenter?.onAttach(this)
    }

    override fun createViewBinding(): ViewBinding {
        return ActivityLoginBindPhoneBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_bind_phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PointReporter.logSimpleEvent("phone_quick_page")
        val tip = intent.getStringExtra("errorMsg")
        verifyCode = intent.getStringExtra("verifyCode")
        phone = intent.getStringExtra("phone")
        // A missing phone means the screen was opened through start(), so the one-key flow runs. A
        // phone from startWithError closes the carrier auth page instead.
        if (phone.isNullOrEmpty()) {
            startPhoneQuickLogin()
        }else{
            SessionManager.getInstance().finishAuthPage()
        }
        binding.tvMsg.text = tip
        // A null tip is passed as "", which clears phoneAlreadyUsed.
        updatePhoneUsedState(tip ?: "")
        binding.tvPhoneNumber.text = maskPhoneNumber(phone)
        binding.btnBind.setOnClickListener {
            if (bannedDialog != null) {
                bannedDialog?.show()
            } else {
                showVerifyCodeInput()
            }
        }
        binding.btnChange.setOnClickListener {
            openBindPhone()
        }
        // The toolbar back button always shows the exit dialog. System back shows it only when the
        // stored value is non-zero.
        binding.toolbarBackAll.setOnClickListener {
            // This reads the preferences scoped to the current userId. onBindSuccess reads the
            // default preference instance instead.
            val jumpType = SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")
            showExitConfirmDialog(jumpType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from openBindPhone (request 1001) are handled here.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            val newPhone = data.getStringExtra("phone")
            val newTip = data.getStringExtra("errorMsg")

            // A new phone replaces both phone and verifyCode and relabels the button. The tip is
            // handled separately, so a result that carries only errorMsg still updates
            // phoneAlreadyUsed.
            if (newPhone != null) {
                verifyCode = data.getStringExtra("verifyCode")
                this.phone = newPhone
                binding!!.tvPhoneNumber.text = maskPhoneNumber(newPhone)
                binding!!.btnBind.text = "切换登录"
                pendingToken = ""
            }

            if (newTip != null) {
                binding!!.tvMsg.text = newTip
                updatePhoneUsedState(newTip)
            }
        }
    }

    override fun onBackPressed() {
        val jumpType = SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")
        if (jumpType != 0) {
            showExitConfirmDialog(jumpType)
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Of the event types checked here, only 124 changes anything: it closes this screen.
        if (event.type == 52) return
        if (event.type == 108) {
            if (event.objValue !is LoginResponse) return
            val mResponse = event.objValue as LoginResponse
        } else if (event.type == 124) this.finish()
    }

    override fun onBindSuccess() {
        hideLoading()
        // A stored value of 2 leads to profile completion; any other value goes to HomeActivity.
        // The next screen is started before the carrier loading and auth page are cleared and this
        // activity finishes.
        if (SPUtils.getInstance().getInt("sp_bind_phone") == 2) {
            PerfectPersonDataActivity.launch(this@LoginBindPhoneActivity)
        } else {
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
        SessionManager.getInstance().setLoadingVisibility(false)
        SessionManager.getInstance().finishAuthPage()
        finish()
    }

    override fun onLoginFailed(errorId: Int, errorInfo: String?) {
        hideLoading()
        // Code 1014 shows no toast and leaves the carrier loading state alone. It is the same code
        // that onDirectLoginRequired acts on.
        if (errorId != 1014) {
            SessionManager.getInstance().setLoadingVisibility(false)
            ToastUtil.toastShortMessage(errorInfo)
        }
    }

    override fun onVerifyExpired() {
        // Only a toast is shown. The phone and verifyCode stay as they are, so tapping bind again
        // resends the same values.
        ToastUtil.toastShortMessage("验证信息已失效，您可以退出重新进入本页面或者选择更换手机号")
    }

    override fun onError(error: String) {

    }

    override fun onPageCleared() {
    }

    override fun onReload() {
        // Recreating runs onCreate again, which restarts the one-key flow when the intent has no
        // phone extra.
        recreate()
    }

    override fun goHome() {
        startActivity(HomeActivity.createIntent(this))
        finish()
    }

    /**
     * Opens manual binding with jump type 1. The chosen phone comes back through onActivityResult
     * under request 1001.
     */
    private fun openBindPhone() {
        val intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("jumpType", 1)
        startActivityForResult(intent, 1001)
    }

    /**
     * Keeps the first three characters and everything from index 7 on, replacing indices 3 to 6
     * with four stars. For example, "12345678901" becomes "123" + "****" + "8901". Input shorter
     * than 8 characters is returned unmasked, and null becomes "".
     */
    private fun maskPhoneNumber(phoneNumber: String?): String {
        if (phoneNumber == null) return ""
        if (phoneNumber.length < 8) return phoneNumber
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
    }

    /**
     * No input is shown here. The code fetches an anti-cheat token asynchronously, and phone and
     * verifyCode are read only when the callback runs. phoneAlreadyUsed travels with the request.
     */
    private fun showVerifyCodeInput() {
        ButtonAnimator.getAntiCheatToken { token ->
            presenter?.loginWithPhone(this, phone, verifyCode, token, phoneAlreadyUsed)
        }
    }

    /**
     * The session is stored only after the logging-out dialog delivers a result. response must be
     * non-null with a regDate; the !! on regDate enforces this before the remaining fields are
     * read without safe calls.
     */
    override fun handleLoginResponse(closedDate: String?, response: LoginResponse?) {
        DialogHelper.getInstance().showLoggingOutDialog(
            this,
            closedDate,
            object : BannedDialogCallback<Any> {
                override fun onResult(result: Any?) {
                    UserInfo.getInstance().setUserId(response?.userId.toString())
                    UserInfo.getInstance().userSig = response?.sinVal
                    UserInfo.getInstance().token = response?.token
                    UserInfo.getInstance().setRegData(response?.regDate!!)
                    UserInfo.getInstance().setNewUserFlag(response.newUserFlag)
                    SPUtils.getInstance().put("sp_is_real_name", response.isRealNameAuthPassed)
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_TOKEN)
                    SPUtils.getInstance()
                        .put("sp_url_cos_head", response.cosFileHost)
                    SPUtils.getInstance()
                        .put(
                            "sp_url_cos_source_head",
                            response.getSourceHost
                        )
                    // Gender 0 leaves the stored gender untouched. 1 stores "man", and any other
                    // non-zero value stores "women".
                    if (response.userGender != 0) {
                        UserInfo.getInstance()
                            .setGender(if (response.userGender == 1) "man" else "women")
                    }
                    LiveConfig.liveOpenState = response.isLiveOpenState
                    // goHome runs last, after every session field and preference has been written.
                    goHome()
                }
            })
    }

    private fun startPhoneQuickLogin() {
        showLoading()
        // init reports its result asynchronously. The debug flag, auth config and openLoginAuth
        // below are issued right after the call, without waiting for this callback.
        SessionManager.getInstance().init(App.getAppContext()) { code, result ->
            when (code) {
                // Only code 1022 goes on to fetch phone info; any other code falls back to manual
                // binding.
                1022 -> {
                    SessionManager.getInstance().getPhoneInfo { code1, result1 ->
                        if (code1 != 1022) {
                            // The early return skips hideLoading because the activity is
                            // finishing. If the first returnToBindPhone throws, the catch tries it
                            // once more.
                            try {
                                returnToBindPhone()
                                return@getPhoneInfo
                            } catch (e: Exception) {
                                e.printStackTrace()
                                returnToBindPhone()
                            }
                        }
                        hideLoading()
                    }
                }

                else -> {
                    hideLoading()
                    returnToBindPhone()
                }
            }
        }
        SessionManager.getInstance().setDebug(true)
        SessionManager.getInstance().setAuthConfig(SessionManager.getInstance().createAuthConfig(App.getAppContext()))
        requestPhoneLogin()
    }

    private fun requestPhoneLogin() {
        // The first callback reports whether the carrier auth page opened. Code 1000 registers and
        // sets up the page; anything else falls back to manual binding.
        SessionManager.getInstance().openLoginAuth(
            { code, data ->
                try {
                    if (code != 1000) {
                        returnToBindPhone()
                    } else {
                        SessionManager.getInstance().onAuthPageOpened()
                        SessionManager.getInstance().setupAuthPage(App.getAppContext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    returnToBindPhone()
                }
            },
            { code, msg ->
                try {
                    when (code) {
                        1000 -> {
                            val jsonObject = JSONObject(msg)
                            // optString yields "" when "token" is absent, so oneKeyLogin is still
                            // called with an empty accessToken.
                            val accessToken = jsonObject.optString("token")
                            val paramMap = ArrayMap<String, Any>()
                            // phone and verifyCode are sent empty on this path; the server
                            // identifies the number from accessToken alone.
                            paramMap["phone"] = ""
                            paramMap["verifyCode"] = ""
                            paramMap["accessToken"] = accessToken
                            presenter?.oneKeyLogin(this@LoginBindPhoneActivity, paramMap)
                        }
                        1011 -> {
                            SessionManager.getInstance().finishAuthPage()
                            finish()
                            overridePendingTransition(0, 0)
                        }
                        else -> {
                            SessionManager.getInstance().setLoadingVisibility(false)
                            returnToBindPhone()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions in the result callback are only printed, and the screen stays as
                    // it is.
                    e.printStackTrace()
                }
            })
    }

    private fun returnToBindPhone() {
        // Opens manual binding with jump type 2 and closes this screen, so back does not return
        // here.
        BindPhoneActivity.startWithJumpType(this, 2)
        finish()
    }

    override fun onDirectLoginRequired(code: Int, errorMsg: String, rawData: String) {
        hideLoading()
        SessionManager.getInstance().setLoadingVisibility(false)
        // Only code 1014 is handled. phone and verifyCode are replaced by the "mobile" and
        // "verifyCode" fields of rawData, so the next bind tap logs in with values supplied by the
        // server.
        if (code == 1014) {
            phone = JsonUtils.getString(rawData, "mobile")
            verifyCode = JsonUtils.getString(rawData, "verifyCode")
            binding!!.tvMsg.text = errorMsg
            updatePhoneUsedState(errorMsg)
            binding!!.tvPhoneNumber.text = maskPhoneNumber(phone)

            // The carrier auth page is closed so this screen, now showing the new number and the
            // "直接登录" label, becomes visible.
            SessionManager.getInstance().finishAuthPage()

            directLogin = true
            binding!!.btnBind.text = "直接登录"
        }
    }

    private fun updatePhoneUsedState(tip: String) {
        // The result is recomputed on every call. A tip containing 已 sets the flag and logs an
        // event, while any other tip, including "", clears it.
        if (tip.contains("已")) {
            PointReporter.logSimpleEvent("phone_used_page")
            phoneAlreadyUsed = true
        } else {
            phoneAlreadyUsed = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginBindPhoneActivity {
            return LoginBindPhoneActivity()
        }

        @JvmStatic
        fun start(context: Context) {
            // When ApiConfig.phoneInfoReady is set, the one-key screen opens; otherwise manual
            // binding opens directly with jump type 2.
            if (ApiConfig.phoneInfoReady) {
                val toIntent = Intent(context, LoginBindPhoneActivity::class.java)
                context.startActivity(toIntent)
            } else {
                BindPhoneActivity.startWithJumpType(context, 2)
            }
        }

        @JvmStatic
        fun startWithError(context: Context, msg: String?, verifyCode: String, phone: String) {
            // Setting the phone extra makes onCreate skip the one-key flow unless the phone is
            // empty.
            val intent = Intent(context, LoginBindPhoneActivity::class.java)
            intent.putExtra("errorMsg", msg)
            intent.putExtra("verifyCode", verifyCode)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }

        @JvmStatic
        fun finishFromCallback(jumpType: Int, activity: LoginBindPhoneActivity) {
            finishAfterSplash(jumpType, activity)
        }

        private fun finishAfterSplash(jumpType: Int, activity: LoginBindPhoneActivity) {
            // Jump type 2 restarts SplashActivity before this activity finishes; other values only
            // finish it.
            if (jumpType == 2) {
                SplashActivity.start(activity, true)
            }
            activity.finish()
        }
    }

    /**
     * 展示封禁提示弹窗
     */
    fun showBannedDialog(context: Context?, banned: BannedRecord) {
        // 1 1h
        //2 6h
        //3 24h
        //4 永久封号
        // 5 3d
        //6 7d
        //7 3h
        val contentText = when (banned.punishType) {
            "1" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录1小时，时间到后自动解封。"
            }

            "2" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录6小时，时间到后自动解封。"
            }

            "3" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录24小时，时间到后自动解封。"
            }

            "4" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被永久封号。"
            }

            "5" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录3天，时间到后自动解封。"
            }

            "6" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录7天，时间到后自动解封。"
            }

            "7" -> {
                "您ID为【" + banned!!.userId + "】的账号因" + banned.reasonDesc + ",已被禁止登录3小时，时间到后自动解封。"
            }

            else -> {
                ""
            }
        }

        // The button label and link default to customer service. A non-empty customerFeedbackUrl
        // switches both to the feedback channel.
        var bottomBtn = "咨询客服"
        var url = banned!!.customerUrl
        if (!TextUtils.isEmpty(banned.customerFeedbackUrl)) {
            bottomBtn = "反馈通道"
            url = banned.customerFeedbackUrl
        }
        // Permanent bans (type 4) get no end-date text. Other types format bannedEndDate after a
        // safe parse, and a punishType outside 1 to 7 leaves the content text empty.
        val date =
            if ("4" == banned.punishType) "" else "(解封时间：" + AgeUtils.formatDateTime(
                CommonUtils.safeParseLong(
                    banned.bannedEndDate
                )
            ) + ")"

        // This replaces any earlier dialog. The bind button will re-show this one.
        bannedDialog = IllustrateDialog(context!!)
        val tv = TextView(context)
        tv.text = contentText
        tv.setTextColor(Color.parseColor("#CC181818")) // 设置字体颜色
        tv.setLineSpacing(10f, 1f)
        tv.setTextSize(15f)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = AutoSizeUtils.dp2px(App.getAppContext(), 16f)
        tv.layoutParams = params

        val tvDate = TextView(context)
        tvDate.text = date
        tvDate.setTextColor(Color.parseColor("#F33161"))
        tvDate.setTextSize(14f)
        tvDate.gravity = Gravity.CENTER
        val params2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params2.topMargin = AutoSizeUtils.dp2px(App.getAppContext(), 16f)
        params2.bottomMargin = AutoSizeUtils.dp2px(App.getAppContext(), 17f)
        tvDate.layoutParams = params2

        val view = TextView(context)
        view.text = "我知道了"
        view.setTextColor(Color.parseColor("#B3000000"))
        view.setTextSize(15f)
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.zentetec_bg_i_know_btn)
        val params3 = LinearLayout.LayoutParams(
            AutoSizeUtils.dp2px(App.getAppContext(), 110f),
            AutoSizeUtils.dp2px(App.getAppContext(), 40f)
        )
        view.layoutParams = params3

        val serviceView = TextView(context)
        serviceView.text = bottomBtn
        serviceView.setTextColor(Color.parseColor("#FFFFFF"))
        serviceView.setTextSize(15f)
        serviceView.gravity = Gravity.CENTER
        serviceView.setBackgroundResource(R.drawable.zentetec_bg_sure_btn)
        val serviceParams = LinearLayout.LayoutParams(
            AutoSizeUtils.dp2px(App.getAppContext(), 110f),
            AutoSizeUtils.dp2px(App.getAppContext(), 40f)
        )

        // This button finishes every activity and ends the process.
        view.setOnClickListener {
            ActivityUtils.finishAllActivities()
            System.exit(0)
            bannedDialog!!.dismiss()
        }
        val finalUrl = url
        serviceView.setOnClickListener {
            // The user's ID is appended directly to the chosen URL before it opens in WebActivity.
            WebActivity.start(context, finalUrl + banned.userId, "客服")
            bannedDialog!!.dismiss()
        }
        bannedDialog!!.setRadius(24).setShowTitle(true).setTitleText("温馨提示").addContentView(tv)

        // The end-date line is added only when bannedEndDate is non-empty and parses to a value
        // above 0.
        if (!TextUtils.isEmpty(banned.bannedEndDate) && CommonUtils.safeParseLong(banned.bannedEndDate) > 0) {
            bannedDialog!!.addContentView(tvDate)
        }

        bannedDialog!!.addButtonView(view)

        // The service button is added only when isShowCustomer is set, with a 17dp gap to its
        // left.
        if (banned.isShowCustomer) {
            serviceParams.leftMargin = AutoSizeUtils.dp2px(App.getAppContext(), 17f)
            serviceView.layoutParams = serviceParams
            bannedDialog!!.addButtonView(serviceView)
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK).asCustom(bannedDialog).show()
    }

    override fun onAccountBanned(data: BannedRecord?) {
        // A null record shows nothing and leaves bannedDialog unchanged, so the bind button keeps
        // trying to log in.
        if (data != null) {
            showBannedDialog(this, data)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 退出确认弹窗
     */
    private fun showExitConfirmDialog(jumpType: Int) {
        // This prevents stacking a second exit dialog while one is still showing.
        if (exitPopup != null && exitPopup!!.isShow) return
        val builder = BaseXpopup(this@LoginBindPhoneActivity)
        exitPopup = builder
        builder.setTitle("温馨提示")
        builder.setContent("您距离交友只差一步了，确定退出吗？")
        builder.setCancelText("取消")
        builder.setConfirmText("确定")

        // The listener receives the jumpType read by the caller along with this activity.
        builder.setOnBtnClickListener(BindDialogClickListener(jumpType, this))
        XPopup.Builder(this)
            .navigationBarColor(Color.BLACK)
            .asCustom(exitPopup)
            .show()
    }
}
