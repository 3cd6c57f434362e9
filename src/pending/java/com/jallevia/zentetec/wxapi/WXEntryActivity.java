/*
 * Handles WeChat responses for sign-in and sharing, and turns a sign-in code into a logged-in
 * session. The launch intent, and any later intent, is passed to the WeChat API, which calls
 * onResp. Auth responses split on their state string: login gets an anti-cheat token first and
 * then posts the login request, while binding posts the code straight away. A share response only
 * reports success. A successful login fills UserInfo and preferences and then picks the next
 * screen, and results reach other screens as EventBus events.
 */
package com.jallevia.zentetec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity;
import com.zy.pelsatec.ui.mine.bindphone.LoginBindPhoneActivity;
import com.zy.pelsatec.utils.AppLogger;

import live.LiveConfig;

import fj.AppConstants;

import dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import callback.BannedDialogCallback;

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String TAG = "WXEntryActivity";
    /**
     * Built in onCreate and used again by onNewIntent, which therefore assumes onCreate has
     * already run.
     */
    public IWXAPI api;
    /**
     * Replaced by every successful auth response and then handed to login or binding.
     */
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLogger.e(TAG + "/onCreate");
        // Passing false as the last argument disables the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An exception from intent handling is printed only, and the activity stays open.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent consistent with the intent handled next.
        setIntent(intent);
        // The existing api instance dispatches again, so a new result delivered to this running
        // activity still reaches onResp.
        api.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        AppLogger.e(TAG + "/onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Case 1 is the SDK's SendAuth command and case 2 its share (send-message) command; no
        // other type is matched.
        switch (resp.getType()) {
            case 1:
                // A non-OK code, such as -2 on user cancel, posts event 17 with a cancel message
                // and finishes.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                    WXEntryActivity.this.finish();
                } else {
                    // Safe to cast because type 1 responses are SendAuth.Resp.
                    SendAuth.Resp res = (SendAuth.Resp) resp;
                    code = res.code;
                    String states = res.state;
                    AppLogger.e(TAG + "/code received");
                    // The state returns unchanged from the request: "my_app_wx_login" leads to
                    // login, "app_wx_bind_auth" to binding, and any other value stops here.
                    if (states.equals("my_app_wx_login")) {
                        fetchAuthAndLogin(code);
                    } else if (states.equals("app_wx_bind_auth")) {
                        bindWeChat(code);
                    }
                }
                break;
            case 2:
                // The activity finishes after a share in every case; only ERR_OK also posts event
                // 106 and toasts.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(106));
                    ToastUtils.showShort("分享成功");
                }
                WXEntryActivity.this.finish();
                break;

        }

    }

    /**
     * Joins the code kept by the fetchAuthAndLogin lambda with the token that has just arrived.
     */
    private void loginAfterAuth(String code, String token) {
        loginWithWeChat(code, token);
    }


    /**
     * Shows a loading dialog and sends request 3 with the code nested under "userInfo" next to
     * "ydAntiCheatToken": code "abc" and token "t1" give {"userInfo": {"code": "abc"},
     * "ydAntiCheatToken": "t1"}. Each callback dismisses the dialog.
     */
    public void loginWithWeChat(String code, String token) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中");
        loadingDialog.show();
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("code", code);
        ArrayMap<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("userInfo", map);
        requestMap.put("ydAntiCheatToken", token);
        ApiClient.request(this, 3, "", requestMap, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                loadingDialog.dismiss();
                LoginResponse bean = loginResponse.getResponseBean();
                // Set before the ban and closed-date checks, so it changes even when those
                // branches end the login.
                LiveConfig.liveOpenState = bean.isLiveOpenState();
                // A ban record is checked first; the ban dialog is shown, and this activity is not
                // finished, so the dialog keeps its host.
                if (bean.getBannedRecord() != null) {
                    showBannedDialog(bean.getBannedRecord());
                } else if (!TextUtils.isEmpty(bean.getClosedDate())) {
                    EventBus.getDefault().post(new MessageEvent(108, bean));
                    SPUtils.getInstance(String.valueOf(bean.getUserId())).put("sp_new_user", false);
                } else {
                    // The session is stored in UserInfo before any navigation, so the screen
                    // opened next can read it.
                    UserInfo.getInstance().setUserId(String.valueOf(bean.getUserId()));
                    UserInfo.getInstance().setUserSig(bean.getSinVal());
                    UserInfo.getInstance().setToken(bean.getToken());
                    UserInfo.getInstance().setRegData(bean.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(bean.getNewUserFlag());
                    // Unnamed SPUtils holds app-wide values; SPUtils named by user id keeps
                    // per-user values apart.
                    SPUtils.getInstance().put("sp_is_real_name", bean.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                    SPUtils.getInstance().put("sp_url_cos_head", bean.getCosFileHost());
                    SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", bean.getBindPhone());
                    SessionManager.getInstance().finishAuthPage();
                    // Gender 0 changes nothing; 1 maps to "man" and other non-zero values, for
                    // example 2, map to "women".
                    if (bean.getUserGender() != 0) {
                        UserInfo.getInstance().setGender(bean.getUserGender() == 1 ? "man" : "women");
                    }
                    // A new-user flag other than 2 counts as a new account: it sets sp_new_user,
                    // registers the id with AdSdkManager, stores the WeChat avatar and name, and
                    // tracks wx_register_success.
                    if (bean.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        AdSdkManager.getInstance().setUserId(bean.getUserId() + "");
                        SPUtils.getInstance().put("sp_wx_head", bean.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", bean.getWechatNickName());

                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");

                        // A new account with bindPhone 1 goes to phone binding; otherwise the
                        // profile page receives the nickname, avatar and bindPhone.
                        if (bean.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, bean.getWechatNickName(),
                                    bean.getWechatHeadUrl(), bean.getBindPhone());
                        }
                    } else {
                        // A returning account goes to phone binding only on bindPhone 2; otherwise
                        // it is marked not new and sent home.
                        if (bean.getBindPhone() == 2) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }
                    // Every normal-login branch reaches this after starting its next screen.
                    WXEntryActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                loadingDialog.dismiss();
                // 1003 posts event 52; 1001 toasts and posts event 17 with the deleted-account
                // text; other codes toast the message. Each case tracks wx_register_fail and
                // finishes.
                if (code == 1003) {
                    WXEntryActivity.this.finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (code == 1001) {
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
                } else {
                    ToastUtils.showShort(msg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                WXEntryActivity.this.finish();
            }

            @Override
            public void onServerFailure(int errCode, String errMsg) {
                // The superclass handler runs first; then the dialog closes and event 17 reports a
                // generic login failure.
                super.onServerFailure(errCode, errMsg);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errMsg);
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * Only cancel does anything: it closes every activity and exits the process. onConfirm and
     * onResult are empty.
     */
    public void showBannedDialog(BannedRecord bean) {
        DialogHelper.getInstance().showBannedDialog(this, bean, new BannedDialogCallback<Object>() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onResult(Object ob) {

            }

            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });
    }

    /**
     * Request 82 takes "userInfo" and a flat {code} map with no token; success posts event 72, and
     * each outcome shows a toast and finishes.
     */
    public void bindWeChat(String code) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("code", code);
        ApiClient.request(this, 82, "userInfo", map, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                WXEntryActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onServerFailure(int errCode, String errMsg) {
                loadingDialog.dismiss();
                super.onServerFailure(errCode, errMsg);
                ToastUtil.toastShortMessage("绑定失败");
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * The login request waits for the getAntiCheatToken callback, so no login is sent until a
     * token is delivered.
     */
    public void fetchAuthAndLogin(String code) {
        ButtonAnimator.getAntiCheatToken(token -> loginAfterAuth(code, token));
    }

}
