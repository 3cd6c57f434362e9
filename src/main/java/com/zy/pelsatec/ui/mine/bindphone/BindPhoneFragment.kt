/*
 * Lets a user enter a phone number, request an SMS verification code and bind the phone through
 * BindPhonePresenter, which reports back through BindPhoneView callbacks such as onVerifyCodeSent,
 * onBindSuccess and onError. Text watchers copy the inputs into the phone and verifyCode fields
 * and enable or disable the submit button, and a fourth typed code character submits
 * automatically. Leaving the page goes through finishWithResult. It combines the per-user
 * "sp_bind_phone" preference with jumpType, which comes from newInstance's arguments, to show an
 * exit dialog, return a result, restart LoginBindPhoneActivity or just finish. bindPresenter must
 * have run before any click reaches the presenter!! calls.
 */
package com.zy.pelsatec.ui.mine.bindphone

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.pelsatec.base.BaseFragment
import com.zy.pelsatec.databinding.BindPhoneDataBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.model.responseBean.BannedRecord
import com.zy.pelsatec.model.responseBean.LoginResponse
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.home.HomeActivity
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity
import com.zy.pelsatec.ui.login.splash.SplashActivity
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.utils.CountDownHelper
import com.zy.pelsatec.utils.KeyboardObserver
import el.BindPhoneView
import el.BindPhonePresenter
import listener.EditTextWatcher
import mj.SessionManager

/**
 * 绑定手机号
 */
class BindPhoneFragment : BaseFragment<BindPhoneDataBinding, BindPhonePresenter>(), BindPhoneView {

    /**
     * Read from arguments in onActivityCreated; finishWithResult treats 1 as "return a result to
     * the caller", 2 as "restart LoginBindPhoneActivity" and anything else as a plain finish.
     */
    private var jumpType = 0 //跳转类型
    /**
     * Raw, untrimmed copy of the phone input kept by its watcher; finishWithResult uses it, while
     * submitBind re-reads and trims the text itself.
     */
    private var phone = ""//手机号码
    /**
     * Raw copy of the code input, set on every change; an empty value makes finishWithResult skip
     * the result paths.
     */
    private var verifyCode = ""//验证码
    var popup: BaseXpopup? = null
    /**
     * lateinit, so reading it before setListener has been called throws.
     */
    private lateinit var listener: () -> Unit

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_phone
    }

    /**
     * Uses the trimmed input text, not the phone field. Preference value 1 opens
     * PerfectPersonDataActivity, 2 opens HomeActivity, and any other value opens nothing, but the
     * host activity finishes either way.
     */
    override fun onBindSuccess() {
        hideLoading()
        ToastUtils.showShort("绑定成功")
        val phone = dataBinding.inputPhoneEt.text.toString().trim { it <= ' ' }
        UserInfo.getInstance().setPhone(phone)
        // The preferences file is named after the current user id, so each account keeps its own
        // bind-phone state.
        when (SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")) {
            1 -> PerfectPersonDataActivity.launch(context)
            2 -> ActivityUtils.startActivity(HomeActivity::class.java)
        }
        requireActivity().finish()
    }

    override fun onVerifyCodeSent() {
        this.hideLoading()
        ToastUtil.toastShortMessage("已发送")
        dataBinding.obtainCodeBtn.setAlpha(0.5f)
        // Clears any running countdown first so two timers never drive the same button after a
        // resend.
        CountDownHelper.cancelTimer()
        // Counts down 60 000 ms in 1 000 ms steps; the trailing block re-enables the button and
        // relabels it once the minute is over.
        CountDownHelper.createTimer(
            dataBinding.obtainCodeBtn,
            60 * 1000L,
            1000L
        ) {
            dataBinding.obtainCodeBtn.isEnabled = true
            dataBinding.obtainCodeBtn.alpha = 1f
            dataBinding.obtainCodeBtn.text = "再次发送"
            dataBinding.obtainCodeBtn.setTextColor(Color.parseColor("#FFFFFF"))
        }.start()
    }

    /**
     * Handles only code 1014, and onLoginFailed skips 1014, so the two callbacks split the codes
     * between them.
     */
    override fun onDirectLoginRequired(code: Int, error: String, rawData: String?) {
        if (code == 1014) {
            this.hideLoading()
            ToastUtil.toastShortMessage(error)
            // The server message travels on as errorMsg to whichever screen finishWithResult
            // returns to.
            finishWithResult(error)
        }
    }

    override fun onAccountBanned(record: BannedRecord?) {
    }

    override fun onResendAllowed() {
    }

    override fun onVerifyExpired() {
    }

    override fun handleLoginResponse(closedDate: String?, response: LoginResponse?) {

    }

    override fun onLoginFailed(code: Int, message: String?) {
        if (code != 1014) {
            hideLoading()
            ToastUtil.toastShortMessage(message)
        }
    }

    /**
     * Creates the presenter only once and attaches this view; every presenter!! call below depends
     * on this having run.
     */
    override fun bindPresenter() {
        if (presenter == null) {
            presenter = BindPhonePresenter()
        }
        presenter!!.onAttach(this)
    }

    /**
     * 退出页面
     */
    fun exitBinding() {
        // Passes an empty error so the caller gets no message.
        finishWithResult("")
    }

    /**
     * 显示退出弹窗，交友只差一步了，确定退出吗？
     */
    fun showExitDialog(code: Int) {
        // Keeps repeated back presses from stacking several dialogs.
        if (popup?.isShow == true) return
        popup = BaseXpopup(requireContext())
        popup!!.setTitle("温馨提示")
        popup!!.setContent("您距离交友只差一步了，确定退出吗？")
        popup!!.setCancelText("取消")
        popup!!.setConfirmText("确定")
        // Confirming restarts SplashActivity with the flag true and closes the host activity.
        popup!!.setOnBtnClickListener {
            SplashActivity.start(requireContext(), true)
            requireActivity().finish()
        }
        XPopup.Builder(requireContext())
            .navigationBarColor(Color.BLACK)
            .asCustom(popup)
            .show()
    }

    /**
     * 按跳转类型关闭页面，返回结果
     */
    fun finishWithResult(errorMsg: String?) {
        //首页门外拦截，手机号提交弹窗
        val loginBindPhone = SPUtils.getInstance(UserInfo.getInstance().userId).getInt("sp_bind_phone")
        // Example: preference 2, jumpType 2 and an empty phone field show the dialog and leave the
        // page open instead of finishing.
        if (loginBindPhone == 2 && jumpType == 2
            && TextUtils.isEmpty(phone)
        ) {
            showExitDialog(loginBindPhone)
            return
        }
        // Both result paths need a typed code; with jumpType 0 or an empty code the method falls
        // through to a plain finish.
        if (verifyCode.isNotEmpty() && jumpType != 0) {
            if (jumpType == 1) {
                // jumpType 1 closes the auth page, then hands phone, code and error back to the
                // caller as RESULT_OK extras.
                SessionManager.getInstance().finishAuthPage()
                val intent = Intent()
                intent.putExtra("phone", phone)
                intent.putExtra("verifyCode", verifyCode)
                intent.putExtra("errorMsg", errorMsg)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
            if (jumpType == 2) {
                // Finishes any existing LoginBindPhoneActivity before starting a new one with the
                // error, code and phone, so only one instance remains.
                ActivityUtils.finishActivity(LoginBindPhoneActivity::class.java)
                LoginBindPhoneActivity.startWithError(requireContext(), errorMsg, verifyCode, phone)
                requireActivity().finish()
            }
            return
        }
        requireActivity().finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        // Arguments must exist, as newInstance guarantees; a fragment built another way crashes
        // here.
        jumpType = bundle!!.getInt("jumpType")
        // Enables submit whenever the phone text is non-empty, whatever the code field holds.
        dataBinding.inputPhoneEt.addTextChangedListener(EditTextWatcher {
            if (TextUtils.isEmpty(it)) {
                dataBinding.submitBtn.alpha = 0.5f
                dataBinding.submitBtn.isEnabled = false
            } else {
                dataBinding.submitBtn.alpha = 1f
                dataBinding.submitBtn.isEnabled = true
            }
            this@BindPhoneFragment.phone = it.toString()
        })

        dataBinding.inputCodeEt.addTextChangedListener(object : TextWatcher {
            // Position of the pending edit, saved in beforeTextChanged so afterTextChanged knows
            // where the change began.
            private var start = 0
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                this.start = start
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // Typing the fourth digit gives start 3, so the form submits. Deleting a fifth
                    // character gives start 4, so reaching length 4 that way does not submit
                    // again.
                    if (s.length == 4 && start < 4) {
                        //提交信息
                        dataBinding.submitBtn.performClick()
                    }
                    dataBinding.submitBtn.isEnabled = true
                    dataBinding.submitBtn.alpha = 1f
                } else {
                    dataBinding.submitBtn.isEnabled = false
                    dataBinding.submitBtn.alpha = 0.5f
                }
                this@BindPhoneFragment.verifyCode = s.toString()
            }
        })
        // Submit stays disabled until one of the watchers sees text.
        dataBinding.submitBtn.isEnabled = false
        dataBinding.submitBtn.alpha = 0.5f
        // Hides the help link while the soft keyboard is open and shows it again when the keyboard
        // closes.
        KeyboardObserver.of(requireActivity()).addListener(object : KeyboardObserver.KeyboardListener {
            override fun onKeyboardOpen() {
                dataBinding.faqTv.visibility = View.GONE

            }

            override fun onKeyboardClose() {
                dataBinding.faqTv.visibility = View.VISIBLE
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.toolbar_back_all -> {
                exitBinding()
            }
            R.id.submit_btn -> {
                //提交
                submitBind()
            }
            // Runs the same phone checks as submitBind, but only the phone is sent; the loading
            // state is shown after the request is dispatched.
            R.id.obtain_code_btn -> {
                //发送验证码
                //避免输入空格字符，
                val phone = dataBinding.inputPhoneEt.text.toString().trim { it <= ' ' }
                if (StringUtils.isEmpty(phone)) {
                    showMessage("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    showMessage("请输入正确的电话号码")
                    return
                }
                val lHashMap = ArrayMap<String, Any>()
                lHashMap["phone"] = phone
                presenter!!.sendVerifyCode(this, lHashMap)
                showLoading("发送中")
            }
            R.id.faq_tv -> {
                //点击帮助
                WebActivity.start(
                    context,
                    WebUrls.buildAppUrl(WebUrls.feedbackUrl),
                    "帮助中心"
                )
            }
        }
    }

    /**
     * Routes the four clickable views to onClick; onViewCreated calls it so clicks work once the
     * view exists.
     */
    fun __bindClicks(view: View) {
        view.findViewById<View>(R.id.toolbar_back_all).setOnClickListener { onClick(it) }
        view.findViewById<View>(R.id.obtain_code_btn).setOnClickListener { onClick(it) }
        view.findViewById<View>(R.id.submit_btn).setOnClickListener { onClick(it) }
        view.findViewById<View>(R.id.faq_tv).setOnClickListener { onClick(it) }
    }

    /**
     * 提交绑定
     */
    fun submitBind() {
        //避免输入空格字符，
        val phone = dataBinding.inputPhoneEt.text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(phone)) {
            showMessage("请输入手机号码")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showMessage("请输入正确的电话号码")
            return
        }
        //避免输入空格字符，
        val verifyCode = dataBinding.inputCodeEt.text.toString().trim { it <= ' ' }
        // The code is only checked for being non-empty here, not for its length.
        if (StringUtils.isEmpty(verifyCode)) {
            showMessage("请输入验证码")
            return
        }
        // Request keys are "phone" and "verifyCode", both trimmed of leading and trailing
        // whitespace and control characters.
        val lHashMap = ArrayMap<String, Any>()
        lHashMap["phone"] = phone
        lHashMap["verifyCode"] = verifyCode
        presenter!!.bindPhone(this, lHashMap)
        showLoading("绑定中")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        __bindClicks(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started in onVerifyCodeSent so it doesn't keep running after the
        // fragment is gone.
        CountDownHelper.cancelTimer()
    }

    /**
     * Any presenter error clears the loading state and is shown as a short toast.
     */
    override fun onError(errorMsg: String) {
        this.hideLoading()
        ToastUtils.showShort(errorMsg)
    }

    override fun onViewDetached() {}

    companion object {
        /**
         * Stores jumpType in the arguments bundle, which onActivityCreated reads back.
         */
        fun newInstance(jumpType: Int): BindPhoneFragment =
            BindPhoneFragment().apply {
                arguments = Bundle().apply {
                    putInt("jumpType", jumpType)
                }
            }
    }

}
