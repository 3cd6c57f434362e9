/*
 * Runs the login screen, which offers one-key login, WeChat login and phone login. On creation it
 * initializes SessionManager. The init callback fetches phone info, and that result lets
 * checkGoToOnKeyLogin open the one-key auth page, but only while this activity is resumed and
 * current. A token from that page goes through ButtonAnimator.getAntiCheatToken to the
 * TokenLoginPresenter, which answers through the LoginView callbacks: error, returning user,
 * closed account or banned account. The WeChat and phone buttons are gated by the agreement
 * checkbox, and sticky EventBus events either dismiss the loading dialog or finish the screen.
 */
package com.zy.pelsatec.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.databinding.LoginActivityDataBinding;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.PermissionUtils2;

import mj.ButtonAnimator;
import mj.EventTracker;
import common.ScreenAdapter;
import mj.SessionManager;

import config.ApiConfig;
import fj.AppConstants;

import dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.lifecycle.ActivityLifecycleTracker;

import live.LiveConfig;

import app.login.LoginView;
import app.login.TokenLoginPresenter;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import push.OfflineMessageHelper;

import app.wechat.WxApiHelper;

/**
 * CancelAdapt excludes this activity from AutoSize screen adaptation.
 */
public class NewLoginActivity extends BaseActivity<LoginActivityDataBinding, TokenLoginPresenter> implements LoginView, CancelAdapt {

    // 1: 微信登录, 2: 手机号登录
    public int loginType = 0;
    /**
     * Mirrors the agreement checkbox and is written only by onAgreeChanged. It gates checkCBAgree
     * and is carried onto the auth page's checkbox in onLoginAuthResult.
     */
    public boolean isSelect = false;
    public static final String TAG = "NewLoginActivity";
    public LoadingDialog loadingDialog;
    /**
     * Replaced only by widths above 375, so it holds the last such width rather than the largest.
     * For example, widths of 412 then 390 leave it at 390.
     */
    public int mXw = 375;
    /**
     * Becomes true only on a 1022 phone-info result and is never reset. It is the first guard in
     * checkGoToOnKeyLogin.
     */
    public boolean isGetPhoneInfoSucc;
    /**
     * Set when the privacy dialog is cancelled, and cleared again by that dialog's onConfirm when
     * loginType is 1.
     */
    public boolean isCloseSelect;
    /**
     * Toggled by onPause and onResume so that the auth page is not opened while this screen is in
     * the background.
     */
    public boolean isPaused;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so the caller does not need to be the root of a task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The tag is the clicked span text, matched against the same two strings given to setSpanClick
     * in onCreate. Any other text does nothing.
     */
    private void onPrivacyLinkClick(String tag) {
        if (tag.equals("《隐私政策》")) {
            WebActivity.start(this, WebUrls.buildAppUrl(WebUrls.privacyProtocolUrl), "隐私政策");
        } else if (tag.equals("《用户协议》")) {
            WebActivity.start(this, WebUrls.buildAppUrl(WebUrls.agreementProtocolUrl), "用户协议");
        }
    }

    /**
     * Both phone entry points set the same type and go through the same agreement gate.
     */
    private void onTvPhoneClick(View v) {
        loginType = 2;
        checkCBAgree();
    }

    private void onIvPhoneClick(View v) {
        loginType = 2;
        checkCBAgree();
    }

    private void onWechatClick(View v) {
        loginType = 1;
        checkCBAgree();
    }

    /**
     * Callback of getPhoneInfo. On 1022 it marks the phone info ready both globally and locally,
     * then tries to open one-key login. Any other code is only logged, and exceptions are caught
     * and logged.
     */
    private void onPhoneInfoResult(int code, String result) {
        try {
            Log.d(TAG, "预取号1： code==" + code + "   result1==" + result);
            if (code == 1022) {
                ApiConfig.phoneInfoReady = true;
                isGetPhoneInfoSucc = true;
                checkGoToOnKeyLogin("getPhoneInfoSucc");
            } else {
                Log.d(TAG, "fk:预取号1： code==" + code + "   result1==" + result);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getPhoneInfo： error=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Only a 1022 init result continues the chain. On any other code isGetPhoneInfoSucc stays
     * false, so checkGoToOnKeyLogin returns early for the rest of this activity's life.
     */
    private void onInitResult(int code, String result) {
        LogUtils.d(TAG, "初始化： code==" + code + "   result==" + result);
        if (code == 1022) {
            // 初始化成功调取取号接口
            SessionManager.getInstance().getPhoneInfo(this::onPhoneInfoResult);
        }
    }

    /**
     * First callback of openLoginAuth, reporting whether the auth page opened. On 1000 the
     * agreement is copied only when it is true, and the page is then set up. A result that is not
     * JSON throws inside the try and is only logged.
     */
    private void onLoginAuthResult(int code, String result) {
        LogUtils.d(TAG, String.format("openLoginAuth code=%s, result=%s", code, result));
        try {
            if (code != 1000) {
                LogUtils.d(TAG, " result!=1000" + new JSONObject(result).optString("innerDesc"));
            } else {
                // 设置选择框状态
                if (isSelect) {
                    Log.d(TAG, "fk:set select");
                    SessionManager.getInstance().setCheckBoxValue(true);
                }
                Log.d(TAG, "fk:openLoginAuth succ");
                LogUtils.d(TAG, " result==1000" + new JSONObject(result).optString("innerDesc"));
                SessionManager.getInstance().onAuthPageOpened();
                SessionManager.getInstance().setupAuthPage(App.getAppContext());
            }
        } catch (Exception e) {
            LogUtils.d(TAG, " openLoginActivity getOpenLoginAuthStatus error=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Second callback of openLoginAuth. On 1000 the token, or "" if the key is absent, goes to
     * loginWithToken. On 1011 the auth page closes, event 124 is posted and this screen finishes
     * with no animation. On any other code the page's loading indicator is hidden so the user can
     * try again.
     */
    private void onOneKeyLoginResult(int code, String result) {
        try {
            if (code == 1000) { //返回结果code为1000表示登录授权成功，拿到token
                String token = new JSONObject(result).optString("token");
                loginWithToken(token);
                LogUtils.d(TAG, " result==1000");
            } else if (code == 1011) {
                SessionManager.getInstance().finishAuthPage();
                EventBus.getDefault().post(new MessageEvent(124));
                finish();
                overridePendingTransition(0, 0);
                LogUtils.d(TAG, " result==1011" + new JSONObject(result).optString("innerDesc"));
            } else {
                LogUtils.d(TAG, " result===" + code + new JSONObject(result).optString("innerDesc"));
                SessionManager.getInstance().setLoadingVisibility(false);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, " openLoginActivity  OneKeyLoginListener error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Presenter failure: hides the auth page's loading indicator and clears any partly stored user
     * info.
     */
    @Override
    public void onLoginError() {
        SessionManager.getInstance().setLoadingVisibility(false);
        UserInfo.getInstance().resetUserInfo();
    }

    /**
     * If the launching intent carries an offline message, that message is handled and this screen
     * finishes instead of opening HomeActivity. On the HomeActivity path this activity is not
     * finished.
     */
    @Override
    public void onReturningUser() {
        UserInfo.getInstance().setAutoLogin(true);
        OfflineMessageBean bean = OfflineMessageHelper.parseOfflineMessage(getIntent());
        if (bean != null) {
            OfflineMessageHelper.handleOfflineMessage(bean);
            finish();
            return;
        }
        ActivityUtils.startActivity(HomeActivity.class);
    }

    /**
     * The loading indicator is hidden before the dialog is shown on the top activity. Only
     * onResult stores the response into UserInfo and SharedPreferences and then continues as a
     * returning user.
     */
    @Override
    public void onAccountClosed(String closedDate, LoginResponse response) {

        SessionManager.getInstance().setLoadingVisibility(false);
        DialogHelper.getInstance().showLoggingOutDialog(ActivityUtils.getTopActivity(),closedDate, new BannedDialogCallback() {

            @Override
            public void onResult(Object result) {
                UserInfo.getInstance().setUserId(String.valueOf(response.getUserId()));
                UserInfo.getInstance().setUserSig(response.getSinVal());
                UserInfo.getInstance().setToken(response.getToken());
                UserInfo.getInstance().setRegData(response.getRegDate());
                UserInfo.getInstance().setNewUserFlag(response.getNewUserFlag());
                SPUtils.getInstance().put("sp_is_real_name",response.isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_last_login",AppConstants.LAST_LOGIN_TOKEN);
                SPUtils.getInstance().put("sp_url_cos_head",response.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", response.getGetSourceHost());

                // A gender of 0 leaves the stored gender untouched, 1 maps to "man" and any other
                // value maps to "women".
                if (response.getUserGender() != 0){
                    UserInfo.getInstance().setGender(response.getUserGender() == 1 ? "man" : "women");
                }
                LiveConfig.liveOpenState = response.isLiveOpenState();//设置是否开播权限
                onReturningUser();
            }

            @Override
            public void onConfirm() {
                CallbackHelper.confirm(this);
            }

            @Override
            public void cancel() {
                CallbackHelper.cancel(this);
            }
        });

    }

    /**
     * Called from onPhoneInfoResult, from onResume and from the privacy dialog's onConfirm.
     * Whichever of these comes last, once all three guards pass, opens the auth page. Each passing
     * call builds a fresh auth config first, and params is used only for logging.
     */
    public final void checkGoToOnKeyLogin(String params) {
        Log.d(TAG, "fk:checkGoToOnKeyLogin: " + params );
        if (!isGetPhoneInfoSucc) {
            Log.d(TAG, "fk:isGetPhoneInfofail");
            return;
        }
        if (isPaused) {
            Log.d(TAG, "fk:isPaused");
            return;
        }
        // Compared by simple name, so if PhoneLoginActivity or another screen is on top, the auth
        // page is not opened over it.
        if (!ActivityLifecycleTracker.Companion.getCurrentActivityName().equals(NewLoginActivity.class.getSimpleName())) {
            Log.d(TAG, "fk:current:" + ActivityLifecycleTracker.Companion.getCurrentActivityName());
            return;
        }

        SessionManager.getInstance().setDebug(false);
        SessionManager.getInstance().setAuthConfig(SessionManager.getInstance().createAuthConfig(App.getAppContext()));
        openOneKeyLogin();
    }

    /**
     * For loginType 1 the loading dialog stays up until onPause or a type-17 event. For loginType
     * 2 PhoneLoginActivity opens. For 0 nothing happens.
     */
    public final void checkLoginTypeThenDo() {
        if (loginType == 1) {
            EventTracker.getInstance().trackEvent(this,"wx_login_btn");
            loadingDialog.show();
            WxApiHelper.getInstance().sendLoginAuth();
        } else if (loginType == 2) {
            EventTracker.getInstance().trackEvent(this,"phone_btn");
            ActivityUtils.startActivity(PhoneLoginActivity.class);
        }
    }

    @Override
    public void onAccountBanned(BannedRecord bean) {
        // Falls back to the first tracked activity when there is no top activity. If the list is
        // empty as well, activity stays null.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null && !ActivityUtils.getActivityList().isEmpty()){
            activity = ActivityUtils.getActivityList().get(0);
        }

        SessionManager.getInstance().setLoadingVisibility(false);
        DialogHelper.getInstance().showBannedDialog(activity,bean, new BannedDialogCallback<Object>() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onResult(Object result) {
            }

            // Cancelling the banned dialog finishes every activity and ends the process. Confirm
            // and result do nothing.
            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky events can be delivered during register, before loadingDialog exists. The
        // handler's null check then skips the toast, and the event is still removed.
        EventBus.getDefault().register(this);

        // Starts the init chain early so the phone info can load while the rest of the UI is
        // built.
        initOneKeyLogin();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中");
        ScreenAdapter.getInstance().attach(this);
        loadBackground();
        // The listener is attached before setChecked(false) so that isSelect is explicitly synced
        // to false.
        binding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeChanged(buttonView, isChecked));
        binding.cbAgree.setChecked(false);
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPrivacy.setText(ColorTextUtils.setSpanClick("登录即同意《隐私政策》和《用户协议》", R.color.login_text, text -> onPrivacyLinkClick(text), new String[]{"《隐私政策》", "《用户协议》"}));
        binding.tvPhone.setOnClickListener(v -> onTvPhoneClick(v));
        binding.include.ivPhone.setOnClickListener(v -> onIvPhoneClick(v));
        binding.include.ivWechat.setOnClickListener(v -> onWechatClick(v));
        // When the stored value matches neither constant, neither "last used" badge is shown.
        int lastLogin = SPUtils.getInstance().getInt("sp_last_login");
        if (lastLogin == AppConstants.LAST_LOGIN_PHONE){
            binding.include.ivPhoneLast.setVisibility(View.VISIBLE);
        }else if (lastLogin == AppConstants.LAST_LOGIN_WECHAT){
            binding.include.ivWechatLast.setVisibility(View.VISIBLE);
        }
        ScreenAdapter.getInstance().setCallback(this, new ScreenAdapter.ScreenAdapterCallback() {
            @Override
            public void onSizeChanged() {
                // Index 0 is the width. Widths under 100 are ignored.
                int wight = ScreenAdapter.getScreenSize(NewLoginActivity.this)[0];
                if (wight < 100) return;
                // 记录大于 375 的屏幕宽度
                if (wight > 375) {
                    mXw = wight;
                }

            }
            @Override
            public void onAttach() { }
            @Override
            public void onStateChanged(boolean b) { }
            @Override
            public void onDetach() { }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops sticky events from reaching a destroyed activity.
        // ScreenAdapter is released here as well as in onStop.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        super.onDestroy();
        ScreenAdapter.getInstance().release();
    }

    /**
     * Every delivered event, including types this method ignores, is removed from the sticky store
     * so that a later instance will not receive it again. Type 17 dismisses the loading dialog and
     * toasts the event's string, and type 52 finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 17) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage(event.getStringValue());
            }
        }else if (event.getType() == 52) {
            finish();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Dismisses the loading dialog so it is not left showing when the user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Retries here to cover phone info that arrived while paused, and a return from
        // PhoneLoginActivity or WebActivity.
        checkGoToOnKeyLogin("onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenAdapter.getInstance().release();
    }

    /**
     * The presenter is created and attached only when needPresenter allows it. When it is not
     * created, loginByToken would have no presenter to call.
     */
    @Override
    public void createPresenter() {
        if (needPresenter()) {
            presenter = new TokenLoginPresenter();
            presenter.onAttach(this);
        }
    }

    public final void loadBackground() {
        // Skips the memory cache and keeps only the source data on disk.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // When the app name contains this text, a remote GIF is loaded with the static logo as
        // placeholder and error image. Otherwise the static drawable itself is loaded as a GIF.
        if (AppUtils.getAppName().contains("寻她")){
            Glide.with(this).asGif().load("https://static.example/gif/logo.gif").apply(requestOptions).placeholder(R.drawable.logo_static).error(R.drawable.logo_static).into(binding.bgLogin);
        }else {
            Glide.with(this).asGif().load(R.drawable.logo_static)
                .apply(requestOptions)
                .into(binding.bgLogin);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        isSelect = isChecked;
    }

    public final void initOneKeyLogin() {
        // Passes the application context, so the SDK does not hold this activity.
        SessionManager.getInstance().init(App.getAppContext(), this::onInitResult);
    }

    /**
     * Gate for both login buttons: with the box unchecked the privacy dialog decides what happens;
     * with it checked the login type runs at once.
     */
    public final void checkCBAgree() {
        if (!isSelect) {
            showPrivacyDialog2();
        }else {
            checkLoginTypeThenDo();
        }
    }

    /**
     * Denial and failure both record sp_denied. A permanent denial shows one settings popup for
     * each listed storage, location or phone-state permission, and each popup's confirm opens app
     * settings and finishes this screen.
     */
    public PermissionUtils2.PermissionCallback permissionCallback = new PermissionUtils2.PermissionCallback() {
        @Override
        public void onExplainResult(List<String> permissionsToExplain) {
            LogUtils.e("权限申请被拒绝");
            SPUtils.getInstance().put("sp_denied",true);
        }

        @Override
        public void onForwardToSettings(List<String> permissionDenied) {
            LogUtils.e("权限申请不再提醒");
            for (String it : permissionDenied){
                if (it.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new XPopup.Builder(NewLoginActivity.this).asConfirm("权限说明", "为了保证您正常安全地使用，需获取存储空间权限。", "", "去设置", () -> {
                        PermissionUtils.launchAppDetailsSettings();
                        finish();
                    }, null, true, R.layout.base_confim_popup).show();
                }else if (it.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    new XPopup.Builder(NewLoginActivity.this).asConfirm("权限说明", "为了准确的找到附近的人，需要获取定位权限。", "", "去设置", () -> {
                        PermissionUtils.launchAppDetailsSettings();
                        finish();
                    }, null, true, R.layout.base_confim_popup).show();
                }else if (it.equals(Manifest.permission.READ_PHONE_STATE)){
                    new XPopup.Builder(NewLoginActivity.this).asConfirm("权限说明", "为了保证您正常安全的使用，需要获取设备信息权限。", "", "去设置", () -> {
                        PermissionUtils.launchAppDetailsSettings();
                        finish();
                    }, null, true, R.layout.base_confim_popup).show();
                }
            }

        }

        @Override
        public void onRequestSuccess() {
            // Success continues the login type that the user chose.
            LogUtils.e("权限申请成功");
            checkLoginTypeThenDo();
        }

        @Override
        public void onRequestFail() {
            SPUtils.getInstance().put("sp_denied",true);
            LogUtils.e("权限申请失败");
        }
    };

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing this screen, so pressing
        // back does not leave the login screen for an earlier one.
        moveTaskToBack(true);
    }

    public void loginWithToken(String token) {
        // The token reaches the presenter only through the value ButtonAnimator.getAntiCheatToken passes to
        // its callback.
        ButtonAnimator.getAntiCheatToken(antiCheatToken -> loginByToken(token, antiCheatToken));
    }

    /**
     * Hands both tokens, together with this view, to the presenter, which reports back through the
     * LoginView callbacks.
     */
    private void loginByToken(String token, String antiCheatToken) {
        presenter.loginByToken(this, token, antiCheatToken);
    }

    public void openOneKeyLogin() {
        LogUtils.d(TAG, "openLoginActivity");
        // The first callback reports whether the page opened; the second carries the login result.
        SessionManager.getInstance().openLoginAuth(this::onLoginAuthResult,this::onOneKeyLoginResult);
    }

    public void showPrivacyDialog2() {
        // Fast repeated taps are ignored, so only one dialog opens.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        DialogHelper.getInstance().showPrivacyDialog(NewLoginActivity.this, getString(R.string.dialog_protocol_text1),true,new BannedDialogCallback<Object>() {
            @Override
            public void onConfirm() {
                CallbackHelper.confirm(this);
                Log.d(TAG, "fk:dialogDismiss: loginType:" + loginType + " isCancel:" + isCloseSelect);
                // 手机号登录，或拒绝协议后的微信登录，关闭弹窗时尝试一键登录
                if (loginType == 2 || loginType == 1 && isCloseSelect) {
                    isCloseSelect = false;
                    checkGoToOnKeyLogin("dismiss");
                }
            }

            @Override
            public void onResult(Object result) {
                EventTracker.getInstance().trackEvent(NewLoginActivity.this,"agree_protocol");
                // Checking the box runs onAgreeChanged, so isSelect is true before
                // checkLoginTypeThenDo runs.
                binding.cbAgree.setChecked(true);
                checkLoginTypeThenDo();
                Log.d(TAG, "fk:define");
            }

            @Override
            public void cancel() {
                // Records the refusal so that onConfirm can offer one-key login to a WeChat user.
                isCloseSelect = true;
                binding.cbAgree.setChecked(false);
                EventTracker.getInstance().trackEvent(NewLoginActivity.this,"refuse_protocol");
                Log.d(TAG, "fk:cancel");
            }
        });

    }
}
