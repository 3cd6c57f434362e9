/*
 * Receives WeChat SDK callbacks for sign-in, account binding and sharing. onCreate builds the
 * IWXAPI and passes it the launching intent, and onNewIntent passes on later intents; the SDK then
 * calls onResp. A successful auth response is routed by its state string: a login fetches an
 * anti-cheat token, then posts the code and token to request 3, while a bind posts the code to
 * request 82. A successful login fills the UserInfo singleton and SPUtils, then opens the
 * bind-phone, profile or home screen. Failures post MessageEvents for other screens and close this
 * activity.
 */
package com.zy.pelsatec.wxapi;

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
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

import callback.BannedDialogCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录   bindWechat绑定微信
 */
public class WXEntryActivity extends androidx.activity.ComponentActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    public static String TAG = "WXEntryActivity";
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made fullscreen; no layout is set, since the activity only relays results.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLogger.e(TAG + "/" + "onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);//应用程序的句柄、微信的AppID、是否检查微信安装

        // Any exception thrown while handling the launch intent is printed, so onCreate still
        // completes.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);//接收到分享以及登录的intent传递处理
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到应用时，应用接受到回调
     */
    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.e(TAG + "/" + "onReq");
    }

    /**
     * 应用发送到微信的请求（登录授权、分享）的响应回调
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only auth and share responses are handled; any other type leaves the activity open.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Any result other than ERR_OK, such as a user cancel or a denial, posts event 17
                // with a cancel message and closes. The break inside the if leaves the switch.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(17,"取消登录"));
                    finish();
                    break;
                }
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                code = sendAuthResp.code;
                String weixinState = sendAuthResp.state;
                AppLogger.e(TAG + "/" + "code received");
                // The state string must be non-null, or equals throws. A state matching neither
                // value does nothing further and does not finish the activity.
                if (weixinState.equals("my_app_wx_login")) {
                    fetchAntiCheatTokenAndLogin(code);
                }else if (weixinState.equals("app_wx_bind_auth")){
                    bindWechat(code);   // 绑定微信
                }

                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Only a successful share posts event 106 and shows a toast, but the activity
                // closes on every share result.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(106));
                    ToastUtils.showShort("分享成功");
                }
                finish();
                break;
        }
    }

    /**
     * The token arrives asynchronously; the login request is sent only from inside the token
     * callback.
     */
    public void fetchAntiCheatTokenAndLogin(final String authCode) {
        ButtonAnimator.getAntiCheatToken(antiCheatToken -> {
            loginWithCode(authCode, antiCheatToken);
        });
    }
    private void loginWithCode(String code, String antiCheatToken){
        login(code, antiCheatToken);

    }

    /**
     * The loading dialog stays up until one of the three callbacks dismisses it. The body sent is
     * {"userInfo": {"code": code}, "ydAntiCheatToken": token} under request id 3 with an empty
     * path.
     */
    public void login(String code,String antiCheatToken) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中");
        loadingDialog.show();

        ArrayMap<String, Object> userInfoMap = new ArrayMap<>();
        userInfoMap.put("code",code);

        ArrayMap<String, Object> jsonMaps = new ArrayMap<>();
        jsonMaps.put("userInfo", userInfoMap);
        jsonMaps.put("ydAntiCheatToken", antiCheatToken);
        ApiClient.request(this, 3, "", jsonMaps, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                loadingDialog.dismiss();
                //登录成功
                LoginResponse loginResponse = response.getResponseBean();
                //直播功能开关
                LiveConfig.liveOpenState = loginResponse.isLiveOpenState();
                /**
                 * banned
                 */
                if (loginResponse.getBannedRecord() != null) {
                    // A banned account stores no session data and does not finish; the activity
                    // waits behind the dialog for the user's choice.
                    showBannedDialog(loginResponse.getBannedRecord());
                    return;
                }
                /**
                 * 注销
                 */
                if (!TextUtils.isEmpty(loginResponse.getClosedDate())) {
                    // Deactivated account. This branch never updates UserInfo's user id, so
                    // sp_new_user is written under the user id from the response. The activity
                    // stays open behind the logging-out dialog that event 108 shows on top.
                    EventBus.getDefault().post(new MessageEvent(108,loginResponse));
                    SPUtils.getInstance(String.valueOf(loginResponse.getUserId())).put("sp_new_user", false);
                } else {
                    // UserInfo's user id must be set before the SPUtils calls below that call
                    // UserInfo.getUserId(), because those calls store data in a per-user store
                    // named after that id.
                    UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                    UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                    UserInfo.getInstance().setToken(loginResponse.getToken());
                    UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());

                    SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());

                    //记录下最后一次登录方式
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                    //保存cos头信息
                    SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                    // Unlike the other values, the source host is read from the outer response,
                    // not from the response bean.
                    SPUtils.getInstance().put("sp_url_cos_source_head", response.getGetSourceHost());
                    //保存绑定手机号
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", loginResponse.getBindPhone());

                    SessionManager.getInstance().finishAuthPage();
                    //处理性别
                    if (loginResponse.getUserGender() != 0) {
                        // A gender of 0 leaves the stored gender unchanged. A value of 1 gives
                        // "man", and any other non-zero value, such as 2, gives "women".
                        UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                    }
                    /**
                     * newUserFlag 非2为新注册，2为老用户
                     */
                    if (loginResponse.getNewUserFlag() != 2) {
                        // New registration: the user is marked new, and the WeChat avatar and
                        // nickname are saved to the default store. bindPhone 1 then goes to phone
                        // binding, and any other value goes to profile completion with those
                        // details.
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        //微信头像和昵称传递到登录注册页面

                        AdSdkManager.getInstance().setUserId(""+loginResponse.getUserId());
                        SPUtils.getInstance().put("sp_wx_head", loginResponse.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", loginResponse.getWechatNickName());


                        EventTracker.getInstance().trackEvent(WXEntryActivity.this,"wx_register_success");
                        if (loginResponse.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, loginResponse.getWechatNickName(), loginResponse.getWechatHeadUrl(), loginResponse.getBindPhone());
                        }

                    } else {
                        //绑定手机号为2 的话，进入绑定手机页面
                        if (loginResponse.getBindPhone() == 2){
                            // A returning user with bindPhone 2 goes to phone binding without
                            // sp_new_user being written. Every other returning user is marked not
                            // new and goes home.
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        }else {

                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                        ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }
                    // Reached on every non-banned, non-deactivated success, after the next screen
                    // has been started.
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                // Code 1003 posts event 52, and 1001 reports a deactivated account through a toast
                // and event 17. Any other code shows the server's message. Every failure is then
                // tracked as wx_register_fail and the activity closes.
                if (errorCode == 1003) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (errorCode == 1001) {
                    //该账号已经注销
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
                } else {
                    ToastUtils.showShort(errorMessage);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this,"wx_register_fail",errorMessage);
                finish();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this,"wx_register_fail",msg);
                // A server-level failure is reported to listeners as event 17 with a generic
                // login-failed message.
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                finish();
            }
        });
    }
    public void showBannedDialog(BannedRecord bannedRecord){

        // onConfirm and onResult do nothing, so only cancel has an effect.
        DialogHelper.getInstance().showBannedDialog(this, bannedRecord, new BannedDialogCallback<Object>() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void cancel() {
                // Cancelling finishes every activity and then ends the process with
                // System.exit(0).
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }

            @Override
            public void onResult(Object o) {

            }
        });

    }
    //绑定微信
    public void bindWechat(String code) {
        // The body is {"code": code} under request id 82 with path "userInfo". The response body
        // is not read. Success shows a toast and posts event 72, failure shows a toast, and both
        // paths close the activity.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("code", code);
        ApiClient.request(this, 82, "userInfo", params, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();

            }

            @Override
            public void onServerFailure(int code, String msg) {
                loadingDialog.dismiss();
                super.onServerFailure(code, msg);
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });
    }

}
