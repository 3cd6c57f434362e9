/*
 * Receives WeChat SDK callbacks and turns a successful auth code into either a login or an
 * account-binding call, and closes after share results. onCreate and onNewIntent pass each
 * incoming intent to the SDK, which answers through onResp. onResp routes by response type and,
 * for auth, by the request's state string. Login first waits for an anti-cheat token, then posts
 * code and token to the server. On success it fills the shared UserInfo singleton and SPUtils
 * stores before picking the next screen. The server callbacks finish this activity on most
 * outcomes; a banned account instead leaves it open behind the ban dialog.
 */
package com.welrarex.zentetec.wxapi;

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

/**
 * 微信登录结果回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = "WXEntryActivity";
    /**
     * Set in onCreate; onNewIntent uses it without a null check, so it depends on onCreate having
     * run first.
     */
    public IWXAPI wxApi;
    /**
     * Keeps the code from the latest successful auth; both flows receive it as an argument rather
     * than reading this field later.
     */
    public String authCode; // 用于存储授权码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLogger.e(TAG + "/onCreate");
        // The false argument turns off the SDK's app signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // If the SDK throws while reading the launch intent, the stack trace is printed and no
        // callback follows, so the activity stays open.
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
        // Replacing the stored intent makes later getIntent calls see this callback rather than
        // the one that created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        AppLogger.e(TAG + "/onReq");
    }


    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();

        if (type == 1) { // 登录请求
            // Any non-OK code, such as a user cancel or denial, posts event 17 with a cancel
            // message and closes without contacting the server.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                finish();
            } else {
                // 成功授权，处理登录
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                // The cast is valid only for auth responses, which is why it sits inside the type
                // 1 branch.
                authCode = authResp.code; // 获取授权码
                // The state is the value sent with the original auth request and selects the flow.
                // A state matching neither string starts no call and leaves the activity open.
                String state = authResp.state;
                AppLogger.e(TAG + "/code received");

                // 区分登录和绑定流程
                if (state.equals("my_app_wx_login")) {
                    // 登录流程
                    startWxLogin(authCode);
                } else if (state.equals("app_wx_bind_auth")) {
                    // 绑定流程
                    bindWeChatAccount(authCode);
                }
            }

        } else if (type == 2) { // 分享回调
            // Only a successful share posts event 106 and toasts; every share result then
            // finishes.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(106));
                ToastUtils.showShort("分享成功");
            }
            finish();
        }
    }


    /**
     * Sends the auth code through ApiClient with request 82 and "userInfo" under a loading dialog.
     * Success toasts and posts event 72; failures only toast. Every outcome dismisses the dialog
     * before finishing.
     */
    public void bindWeChatAccount(String authCode) {
        LoadingDialog loading = new LoadingDialog(WXEntryActivity.this);
        loading.setMessage("绑定中...");
        loading.show();
        // Unlike login, the code goes at the top level of the body, not nested under a userInfo
        // map.
        ArrayMap<String, Object> userInfoMap = new ArrayMap<>();
        userInfoMap.put("code", authCode);
        ApiClient.request(this,82, "userInfo",userInfoMap, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                loading.dismiss();

                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                finish();

            }

            @Override
            public void onFailure(int code, String msg) {
                loading.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }

            @Override
            public void onServerFailure(int statusCode, String msg) {
                loading.dismiss();
                super.onServerFailure(statusCode, msg);

                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });
    }



    /**
     * 使用微信授权码和防作弊令牌登录
     */
    public void loginWithCode(String wxAuthCode, String antiCheatToken) {
        LoadingDialog loading = new LoadingDialog(WXEntryActivity.this);
        loading.setMessage("登录中");
        loading.show();
        // The body nests the code: {"userInfo": {"code": code}, "ydAntiCheatToken": token}, where
        // the token is the one startWxLogin waited for.
        ArrayMap<String, String> userInfoMap = new ArrayMap<>();
        userInfoMap.put("code", wxAuthCode);

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userInfo",userInfoMap);
        map.put("ydAntiCheatToken", antiCheatToken);

        ApiClient.request(this,3, "",map, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                loading.dismiss();
                // Most fields come from the inner bean, but the COS source host is read from the
                // outer response.
                LoginResponse result = response.getResponseBean();
                // Set before the ban check, so it is stored even for a banned account.
                LiveConfig.liveOpenState = result.isLiveOpenState();
                // A ban record stops here with the dialog shown. No session data is saved, no
                // screen is opened and the activity is not finished.
                if (result.getBannedRecord() != null) {
                    // 被封禁
                    showBannedDialog8(result.getBannedRecord());
                    return;
                }
                // A non-empty closed date skips the session setup, so the new-user flag is written
                // to the store of the user id from this response.
                if(!TextUtils.isEmpty(result.getClosedDate())){
                    //注销状态返回
                    EventBus.getDefault().post(new MessageEvent(108, result));
                    SPUtils.getInstance(String.valueOf(result.getUserId())).put("sp_new_user", false);

                }else {
                    // UserInfo gets the user id first because the per-user SPUtils stores below
                    // are keyed by getUserId(), so moving these writes later would store under the
                    // old id.
                    UserInfo.getInstance().setUserId(String.valueOf(result.getUserId()));
                    UserInfo.getInstance().setUserSig(result.getSinVal());
                    UserInfo.getInstance().setToken(result.getToken());
                    UserInfo.getInstance().setRegData(result.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(result.getNewUserFlag());
                    SPUtils.getInstance().put("sp_is_real_name", result.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                    SPUtils.getInstance().put("sp_url_cos_head", result.getCosFileHost());
                    SPUtils.getInstance().put("sp_url_cos_source_head", response.getGetSourceHost());
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", result.getBindPhone());
                    SessionManager.getInstance().finishAuthPage();
                    // Gender 0 leaves any earlier value alone; 1 maps to "man" and any other
                    // nonzero value to "women".
                    if (result.getUserGender()!=0) {
                        UserInfo.getInstance().setGender(result.getUserGender()==1 ? "man" : "women");
                    }
                    // Any flag other than 2 is a new user: marked new, WeChat profile cached,
                    // registration tracked, then bindPhone 1 opens phone binding and other values
                    // open profile completion. With flag 2, bindPhone 2 opens phone binding;
                    // anything else marks the user not new and opens home.
                    if (result.getNewUserFlag()!=2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        AdSdkManager.getInstance().setUserId(""+result.getUserId());
                        SPUtils.getInstance().put("sp_wx_head", result.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", result.getWechatNickName());
                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                        if(result.getBindPhone()==1){
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        }else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this,
                                    result.getWechatNickName(),
                                    result.getWechatHeadUrl(),
                                    result.getBindPhone());
                        }

                    }else {
                        if(result.getBindPhone()==2){
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        }else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }
                    finish();
                }

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                loading.dismiss();
                // 1003 finishes and posts event 52; 1001 toasts the closed-account text and posts
                // event 17; any other code toasts the server message. Each case is then tracked as
                // a failed registration and finishes.
                if (errCode==1003){
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                }else if(errCode==1001){
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17,"该账号已经注销"));
                }else {
                    ToastUtils.showShort(errMsg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errMsg);
                finish();
            }

            @Override
            public void onServerFailure(int httpStatusCode, String errorMsg) {
                // No toast is made here; the dialog is dismissed, the failure is tracked and event
                // 17 carries a generic login-failed text.
                super.onServerFailure(httpStatusCode, errorMsg);
                loading.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errorMsg);
                EventBus.getDefault().post(new MessageEvent(17,"登录失败"));
                finish();
            }
        });
    }
    
    /**
     * The login request is built inside the token callback, so nothing is sent until
     * ButtonAnimator delivers the anti-cheat token.
     */
    public void startWxLogin(String authCode) {
        ButtonAnimator.getAntiCheatToken(token -> handleLoginToken(authCode,token));
    }
    
    /**
     * Passes the captured auth code, unchanged, together with the token to loginWithCode.
     */
    private void handleLoginToken(String authCode, String antiCheatToken) {
        loginWithCode(authCode, antiCheatToken);
    }


    /**
     * Shows the ban dialog with the record; its cancel action finishes all activities and ends the
     * process with System.exit, while confirm and result do nothing.
     */
    public void showBannedDialog8(BannedRecord bannedRecord) {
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
    
}
