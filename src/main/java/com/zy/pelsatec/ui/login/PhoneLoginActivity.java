/*
 * Phone-number login screen where the user enters a number, requests an SMS code and submits both,
 * with getPhone and getVerifyCode exposing the typed values. Sending a code goes from onClick to
 * presenter.sendVerifyCode, and the result arrives through onCodeSent or onCodeSendFailed. Login
 * goes from onClick to doLogin, which fetches an anti-cheat token, then to loginByPhone and on to
 * the presenter. Its outcome arrives through one of the view callbacks, which go home, to profile
 * completion, close the screen, or show a banned or closed-account dialog. Each callback first
 * closes the shared loadingDialog, and a countdown on the resend button runs until it ends or
 * onDestroy cancels it.
 */
package com.zy.pelsatec.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import app.login.PhoneLoginPresenter;
import app.login.PhoneLoginView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.databinding.PhoneCodeViewBing;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.pelsatec.utils.CountDownHelper;

import java.util.Map;

import mj.SessionManager;

import fj.AppConstants;

import dialog.LoadingDialog;

import callback.BannedDialogCallback;
import listener.EditTextWatcher;

import me.jessyan.autosize.internal.CancelAdapt;

import mj.ButtonAnimator;
import mj.EventTracker;

public class PhoneLoginActivity extends BaseActivity<PhoneCodeViewBing, PhoneLoginPresenter>
        implements PhoneLoginView, CancelAdapt {

    /**
     * Created once in onCreate and shared by both flows: shown with a different message before
     * each request and dismissed by every result callback below.
     */
    public LoadingDialog loadingDialog; // 加载弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 设置软键盘（键盘的出现与消失的监听工具类，主要监听软键盘打开的高度）
        SoftKeyBoardUtil.getInstance().calculateHeight(this);
        binding.welcomeTv.setText("您好，欢迎来到" + getResources().getString(R.string.app_name));
        // Only length matters here: the keyboard hides when the phone field holds exactly 11
        // characters.
        binding.edPhone.addTextChangedListener(new EditTextWatcher(this::onPhoneInputChanged));
        binding.edCode.addTextChangedListener(new TextWatcher() {
            // 记录本次变化开始的位置
            public int beforeLength;

            @Override
            public void afterTextChanged(Editable editable) {
                // Auto-submits only when an edit that began before position 4 leaves exactly four
                // characters. Typing the fourth digit after "123" gives start 3, so btnLogin is
                // clicked. Deleting the fifth digit of "12345" gives start 4, so four digits
                // remain without a submit. Any non-empty code enables the button, whatever its
                // length.
                if (editable.length() > 0) {
                    if (editable.length() == 4
                            && beforeLength < 4) {
                        binding.btnLogin.performClick();
                    }
                    binding.btnLogin.setEnabled(true);
                    binding.btnLogin.setAlpha(1.0f);
                } else {
                    binding.btnLogin.setEnabled(false);
                    binding.btnLogin.setAlpha(0.5f);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // start is where the changed range starts in the old text.
                beforeLength = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Must exist before the click handlers and result callbacks run, since all of them use it.
        loadingDialog = new LoadingDialog(this);
        //取消登录按钮
        binding.btnLogin.setEnabled(false);
        //设置登录按钮透明度
        binding.btnLogin.setAlpha(0.5f);
        // Pre-fills the number last stored under sp_login_phone, which onAccountClosed writes, and
        // moves the cursor to its end. Setting the text runs onPhoneInputChanged, so an 11-digit
        // saved number hides the keyboard immediately.
        String phone = SPUtils.getInstance().getString("sp_login_phone");
        if (!StringUtils.isEmpty(phone)) {
            binding.edPhone.setText(phone);
            binding.edPhone.setSelection(phone.length());
            binding.edPhone.clearFocus();
        }
        // Runs 200 ms later on the UI thread, after the pre-fill above, so the keyboard opens even
        // if the pre-fill hid it.
        ThreadUtils.runOnUiThreadDelayed(this::showPhoneKeyboard, 200L);
        // These three ids are exactly the cases handled in onClick.
        setOnClickViews(new int[]{
                R.id.toolbar_back_all,
                R.id.btn_get_code,
                R.id.btn_login
        });
        PointReporter.INSTANCE.logSimpleEvent("login_phone_page");
    }

    /*处理手机号输入变化，输入完毕后自动隐藏键盘*/
    private void onPhoneInputChanged(Editable editable) {
        if (editable.length() == 11) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the resend countdown so its ticks no longer update btnGetCode once the activity is
        // gone.
        CountDownHelper.cancelTimer();
        SoftKeyBoardUtil.getInstance().cleanRootView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(binding.edPhone);
    }

    @Override
    public void createPresenter() {
        // The null guard keeps one presenter attached to this view even if this is called again.
        if (presenter == null) {
            presenter = new PhoneLoginPresenter();
            presenter.onAttach(this);
        }
    }

    /*显示手机号输入键盘*/
    private void showPhoneKeyboard() {
        KeyboardUtils.showSoftInput(binding.edPhone);
    }

    @Override
    public String getVerifyCode() {
        // Not trimmed, unlike getPhone.
        return binding.edCode.getText().toString();
    }

    @Override
    public String getPhone() {
        // Trimmed, so surrounding spaces do not affect the empty check or the mobile-number regex
        // in onClick.
        return binding.edPhone.getText().toString().trim();
    }

    /**
     * Receives the token delivered by ButtonAnimator.getAntiCheatToken and passes it, with this
     * view, to the presenter.
     */
    private void loginByPhone(String antiCheatToken) {
        presenter.loginByPhone(this, antiCheatToken);
    }

    public void doLogin() {
        // The presenter is not called here directly; the call happens only inside the callback
        // given to getAntiCheatToken.
        ButtonAnimator.getAntiCheatToken(this::loginByPhone);
    }

    @Override
    public void onAccountClosed(String closedDate, LoginResponse result) {
        // Only the dialog's onResult continues the login. It copies the response into the UserInfo
        // singleton and SharedPreferences, then takes the returning-user path.
        loadingDialog.dismiss();
        /*账号已被注销前置弹框*/
        DialogHelper.getInstance().showLoggingOutDialog(this, closedDate, new BannedDialogCallback() {
            @Override
            public void onResult(Object object) {
                final UserInfo userInfo = UserInfo.getInstance();
                userInfo.setUserId(String.valueOf(result.getUserId()));
                userInfo.setUserSig(result.getSinVal());
                userInfo.setToken(result.getToken());
                userInfo.setRegData(result.getRegDate());
                userInfo.setNewUserFlag(result.getNewUserFlag());
                userInfo.setPhone(getPhone());
                SPUtils.getInstance().put("sp_is_real_name", result.isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_PHONE);
                SPUtils.getInstance().put("sp_login_phone", getPhone());
                SPUtils.getInstance().put("sp_url_cos_head", result.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", result.getGetSourceHost());
                // Gender code 0 leaves UserInfo's gender unchanged, 1 maps to "man", and any other
                // non-zero value maps to "women".
                if (result.getUserGender() != 0) {
                    userInfo.setGender((result.getUserGender() == 1) ? "man" : "women");
                }
                onReturningUser();
            }
        });
    }

    @Override
    public void onCodeSent() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventTracker.getInstance().trackEvent(this, "send_verifyCode_success");
        ToastUtil.toastShortMessage("已发送");
        binding.btnGetCode.setTextColor(Color.parseColor("#8C000000"));
        // Any running countdown is cancelled before a new one starts, lasting 60 000 ms and
        // ticking every 1 000 ms on the button.
        CountDownHelper.cancelTimer();
        CountDownHelper.createTimer(binding.btnGetCode, 60 * 1000L, 1000L, null).start();
    }

    @Override
    public void onCodeSendFailed(String error) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventTracker.getInstance().trackEvent(this, "send_verifyCode_fail", error);
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void onLoginFailed(String error) {
        // Only records the failure and closes the dialog; both fields keep their text for another
        // try.
        EventTracker.getInstance().trackEvent(this, "phone_register_fail", error);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAccountCancelled() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The keyboard is hidden before the screen closes, and no other screen is opened.
        hideKeyboard();
        finish();
    }

    @Override
    public void onAccountBanned(BannedRecord bannedInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        final DialogHelper instance = DialogHelper.getInstance();
        instance.showBannedDialog(this, bannedInfo, new BannedDialogCallback<Object>() {
            @Override
            public void cancel() {
                // Declining the ban dialog finishes every activity and ends the process with
                // status 0; confirming does nothing.
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onResult(Object object) {
            }
        });
    }

    @Override
    public void onReturningUser() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // SessionManager.finishAuthPage runs before home is opened and this screen finishes.
        SessionManager.getInstance().finishAuthPage();
        startActivity(HomeActivity.createIntent(this));
        PhoneLoginActivity.this.finish();
    }

    @Override
    public void navigateToPerfectData() {
        EventTracker.getInstance().trackEvent(this, "phone_register_success");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LogUtils.e("进入完善资料页");
        // New users are sent to profile completion instead of home, and this screen finishes.
        PerfectPersonDataActivity.launch(this);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_all:
                finish();
                break;
            case R.id.btn_get_code:
                // Two checks run in order, and each failure reports a failed login_phonecode_click
                // event with its reason: an empty number first, then a failed
                // RegexUtils.isMobileExact. Only a number that passes both shows the sending
                // dialog and requests a code.
                if (StringUtils.isEmpty(getPhone())) {
                    showMessage("请输入手机号码");
                    Map<String, String> params = new ArrayMap<>();
                    params.put("result", "fail");
                    params.put("result_detail", "请输入手机号码");
                    PointReporter.INSTANCE.trackEvent("login_phonecode_click", params);
                    return;
                } else if (!RegexUtils.isMobileExact(getPhone())) {
                    showMessage("请输入正确的电话号码");
                    Map<String, String> params = new ArrayMap<>();
                    params.put("result", "fail");
                    params.put("result_detail", "请输入正确的电话号码");
                    PointReporter.INSTANCE.trackEvent("login_phonecode_click", params);
                    return;
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("发送中");
                        loadingDialog.show();
                    }
                    presenter.sendVerifyCode(this);
                }
                break;
            case R.id.btn_login:
                // Only the phone is checked here. The code cannot be empty, because the edCode
                // watcher keeps this button disabled while it is.
                hideKeyboard();
                if (StringUtils.isEmpty(getPhone())) {
                    showMessage("请输入手机号码");
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("登录中");
                        loadingDialog.show();
                    }
                    ButtonAnimator.play(binding.btnLogin, ButtonAnimator.CLICK);
                    doLogin();
                }
                break;
        }
    }
}
