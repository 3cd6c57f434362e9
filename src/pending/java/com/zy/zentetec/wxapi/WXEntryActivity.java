/*
 * Handles WeChat OpenSDK callbacks for authorization and sharing. onCreate and onNewIntent hand
 * each intent to an IWXAPI that calls onReq or onResp here. An auth code is routed by its state
 * string, either through an anti-cheat token fetch into loginToServer or into bindWechat.
 * loginToServer writes session values to UserInfo and SPUtils, including a per-user guide flag,
 * then opens phone binding, profile completion or home. Outcomes are broadcast as EventBus
 * MessageEvents.
 */
package com.zy.zentetec.wxapi;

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

import java.util.Map;

import live.LiveConfig;

import fj.AppConstants;

import dialog.LoadingDialog;

import callback.BannedDialogCallback;

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Log tag prefix for the lifecycle and callback logs below.
     */
    public static String TAG = "WXEntryActivity";
    /**
     * Holds the last successful auth code; it is assigned in onResp and passed on at once, and
     * nothing here reads the field later.
     */
    public String authCode;
    /**
     * Assigned in onCreate and reused by onNewIntent, which Android only calls on an already
     * created instance.
     */
    public IWXAPI wxApi;

    /**
     * Forwards the code and token unchanged from the token callback to the request.
     */
    private void login(String code, String fingerToken) {
        loginToServer(code, fingerToken);
    }

    /**
     * Sends the code as a flat {"code": code} map with request id 82 and the string "userInfo".
     * Success, failure and server failure all dismiss the dialog, toast and finish; only success
     * posts event 72, and the response is not read.
     */
    public void bindWechat(String code) {
        LoadingDialog bindDialog = new LoadingDialog(this);

        bindDialog.setMessage("绑定中...");
        bindDialog.show();
        Map<String, String> params = new ArrayMap<>();
        params.put("code", code);
        ApiClient.request(this, 82, "userInfo", params, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                bindDialog.dismiss();
                finish();

            }

            @Override
            public void onFailure(int status, String msg) {
                bindDialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();

            }

            @Override
            public void onServerFailure(int status, String msg) {
                bindDialog.dismiss();
                // Order: dialog closed, base callback handling, then the failure toast.
                super.onServerFailure(status, msg);
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });
    }

    /**
     * Builds {"userInfo": {"code": code}, "ydAntiCheatToken": token} and sends it with request id
     * 3. The success handler checks banned first, then closed, and only then performs the normal
     * login.
     */
    public void loginToServer(String code, String fingerToken) {
        LoadingDialog loadingDialog = new LoadingDialog(WXEntryActivity.this);
        loadingDialog.setMessage("登录中");
        loadingDialog.show();
        Map<String, String> params = new ArrayMap<>();
        params.put("code", code);

        Map<String, Object> allParams = new ArrayMap<>();
        allParams.put("userInfo", params);
        allParams.put("ydAntiCheatToken", fingerToken);
        ApiClient.request(this, 3, "", allParams, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                loadingDialog.dismiss();
                // All login fields except the source host come from this inner bean.
                LoginResponse wxLoginResponse = response.getResponseBean();
                // Updated before the early returns, so banned and closed accounts set it too.
                LiveConfig.liveOpenState = wxLoginResponse.isLiveOpenState();
                if (wxLoginResponse.getBannedRecord() != null) {
                    // The activity is not finished here; the dialog's cancel action closes every
                    // activity and exits.
                    showBannedDialog(wxLoginResponse.getBannedRecord());
                    return;
                }
                if (!TextUtils.isEmpty(wxLoginResponse.getClosedDate())) {
                    // A closed account passes the full response to event 108 subscribers and
                    // returns before any session data is stored, leaving the activity open.
                    EventBus.getDefault().post(new MessageEvent(108, wxLoginResponse));
                    // This runs before setUserId below, so the per-user store is keyed by the id
                    // from this login response.
                    SPUtils.getInstance(String.valueOf(wxLoginResponse.getUserId())).put("sp_new_user", false);
                    return;
                }
                // Filled before the per-user preference writes, since those use getUserId() as the
                // store name.
                UserInfo.getInstance().setUserId(String.valueOf(wxLoginResponse.getUserId()));
                UserInfo.getInstance().setUserSig(wxLoginResponse.getSinVal());
                UserInfo.getInstance().setToken(wxLoginResponse.getToken());
                UserInfo.getInstance().setRegData(wxLoginResponse.getRegDate());
                UserInfo.getInstance().setNewUserFlag(wxLoginResponse.getNewUserFlag());
                SPUtils.getInstance().put("sp_is_real_name", wxLoginResponse.isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                SPUtils.getInstance().put("sp_url_cos_head", wxLoginResponse.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", response.getGetSourceHost());
                // Stores true only when guide is 1; 0, 2 or any other value stores false.
                SPUtils.getInstance(UserInfo.getInstance().getUserId())
                        .put("sp_is_invalid_mode", wxLoginResponse.getGuide() == 1);

                // For example, user 42 writes sp_bind_phone into the store named "42".
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", wxLoginResponse.getBindPhone());
                SessionManager.getInstance().finishAuthPage();

                if (wxLoginResponse.getUserGender() != 0) {
                    // Gender 0 changes nothing; 1 maps to "man", and every other non-zero value
                    // maps to "women".
                    UserInfo.getInstance().setGender(wxLoginResponse.getUserGender() == 1 ? "man" : "women");
                }
                // Every flag except 2 is handled as a first login. For example, flag 0 with
                // bindPhone 1 saves the WeChat profile, logs the register event and opens phone
                // binding. Flag 2 with bindPhone 0 clears sp_new_user and opens HomeActivity.
                if (wxLoginResponse.getNewUserFlag() != 2) {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                    AdSdkManager.getInstance().setUserId(wxLoginResponse.getUserId() + "");
                    SPUtils.getInstance().put("sp_wx_head", wxLoginResponse.getWechatHeadUrl());
                    SPUtils.getInstance().put("sp_wx_name", wxLoginResponse.getWechatNickName());
                    EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                    // First-login users go to phone binding on bindPhone 1; otherwise profile
                    // completion gets the nickname, head URL and the bindPhone value.
                    if (wxLoginResponse.getBindPhone() == 1){
                        LoginBindPhoneActivity.Companion.launch(WXEntryActivity.this);
                    }else {
                        PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this,
                                wxLoginResponse.getWechatNickName(),
                                wxLoginResponse.getWechatHeadUrl(),
                                wxLoginResponse.getBindPhone());
                    }
                } else {
                    if (wxLoginResponse.getBindPhone() == 2) {
                        LoginBindPhoneActivity.Companion.launch(WXEntryActivity.this);
                    } else {
                        // Only the direct-to-home path marks the user as not new.
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                        ActivityUtils.startActivity(HomeActivity.class);
                    }
                }
                // Shared by both branches, so the activity closes after whichever screen was
                // started.
                finish();
            }

            @Override
            public void onFailure(int status, String msg) {
                loadingDialog.dismiss();
                // 1003 posts event 52, and 1001 toasts and posts event 17 with an
                // account-cancelled text. Other statuses toast the server message. Each path
                // tracks the failure and finishes.
                if (status == 1003) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (status == 1001) {
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
                } else {
                    ToastUtils.showShort(msg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                finish();
            }

            @Override
            public void onServerFailure(int status, String msg) {
                // No status check: every server failure posts event 17 with a generic login-failed
                // message.
                super.onServerFailure(status, msg);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set; only the loading and banned dialogs are ever visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLogger.e(TAG + "/onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Exceptions from handleIntent are printed and swallowed, leaving the activity open
        // without a callback.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() current; this call is not wrapped in a try
        // block.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        AppLogger.e(TAG + "/onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Types other than 1 and 2 fall through without finishing.
        switch (baseResp.getType()) {
            // login (auth) response
            case 1: {
                // Every non-zero error code is treated as a cancel: event 17 with a cancel-login
                // text, then finish.
                if (baseResp.errCode != 0) {
                    EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                    finish();
                    return;
                }
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;

                authCode = authResp.code;
                String state = authResp.state;
                AppLogger.e(TAG + "/code received");
                // The state attached to the auth request selects login or bind. An unmatched state
                // keeps the code in authCode and does nothing more.
                if (state.equals("my_app_wx_login")) {
                    handleLoginCode(authCode);
                } else if (state.equals("app_wx_bind_auth")) {
                    bindWechat(authCode);
                }
                break;
            }
            // share response
            case 2: {
                // Only ERR_OK posts event 106 and toasts; finish runs for any share result.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(106));
                    ToastUtils.showShort("分享成功");
                }
                finish();
            }

        }
    }

    /**
     * Confirm and result are no-ops; cancel finishes all activities and then calls System.exit(0).
     */
    public void showBannedDialog(BannedRecord bannedRecord) {
        DialogHelper.getInstance().showBannedDialog(this, bannedRecord, new BannedDialogCallback<Object>() {
            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onResult(Object result) {
            }
        });
    }


    /**
     * The request waits for the anti-cheat token: login is called from the token callback with the
     * code captured here.
     */
    public void handleLoginCode(String code) {
        ButtonAnimator.getAntiCheatToken(token -> {
            login(code, token);
        });
    }
}
