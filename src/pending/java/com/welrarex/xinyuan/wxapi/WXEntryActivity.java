/*
 * Receives the results that the WeChat SDK returns to the app for login, account binding and
 * sharing, and turns each into a server call, a screen change or an EventBus message. Launch and
 * new intents go to the SDK's handleIntent, which calls back onResp, and a successful auth result
 * is routed by its state string. One value leads to login, which first obtains an anti-cheat token
 * and then posts the code with it. The other leads to binding, which posts the code alone. The
 * login reply fills the UserInfo singleton, SharedPreferences stores and, for new users, the ad
 * SDK's user id before choosing the next screen. Each server outcome dismisses the loading dialog,
 * and all but the banned and closed-account login replies finish this activity.
 */
package com.welrarex.xinyuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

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

import org.greenrobot.eventbus.EventBus;

import callback.BannedDialogCallback;

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

/**
 * 微信登录、绑定与分享的回调Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Prefix for this class's log messages; static and not final, so a reassignment affects every
     * instance.
     */
    public static String logTag = "WXEntryActivity";

    /**
     * Created in onCreate; onNewIntent can reuse it because Android calls onNewIntent only on an
     * instance that has already run onCreate.
     */
    public IWXAPI wxApi;
    /**
     * Code from the latest successful auth result, overwritten by each new one; the login and bind
     * paths receive the code as an argument instead of rereading this field.
     */
    public String authCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(1024, 1024);

        AppLogger.e(logTag + "/onCreate");

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // An exception thrown while the SDK handles the launch intent is only printed instead of
        // crashing creation.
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
        // setIntent makes later getIntent calls see the redelivered intent, which is then
        // dispatched to this handler without the try/catch used in onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests that start in WeChat are only logged; nothing is shown and the activity is not
     * finished.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.e(logTag + "/onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth and share results have a case; other types fall through and leave the activity
        // open.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only a successful auth result is cast and read. The state comes back as sent
                    // with the auth request and selects login or binding. A state that matches
                    // neither starts nothing and does not finish the activity.
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    authCode = authResp.code;
                    String state = authResp.state;
                    AppLogger.e(logTag + "/code received");

                    if (state.equals("my_app_wx_login")) {
                        fetchTokenThenLogin(authCode);
                    } else if (state.equals("app_wx_bind_auth")) {
                        bindWechat(authCode);
                    }
                } else {
                    // Every non-OK auth result, login or bind alike, posts the same event 17 with
                    // the cancel text and closes the activity.
                    EventBus.getDefault().post(new MessageEvent(17,"取消登录"));
                    finish();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                //微信分享回调
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only a successful share posts event 106 and toasts; other share results
                    // close silently.
                    EventBus.getDefault().post(new MessageEvent(106));
                    ToastUtils.showShort("分享成功");
                }
                finish();
                break;
        }
    }

    /**
     * 执行登录
     */
    private void proceedLogin(String wechatCode, String token) {
        // token is the value delivered by ButtonAnimator.getAntiCheatToken. It is sent as
        // ydAntiCheatToken.
        loginWithWechat(wechatCode, token);
    }

    /**
     * 处理账号封禁
     */
    public void showBannedDialog(BannedRecord bannedRecord) {
        // Hosted by this activity, which stays open because the banned branch returns before
        // finish(); cancel closes all activities and then ends the process.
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
            public void onResult(Object obj) {
            }
        });
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(String wechatCode, String ydAntiCheatToken) {

        // Local dialog captured by the callback; each callback dismisses it first.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("登录中");
        dialog.show();

        // Payload shape: {userInfo: {code: "..."}, ydAntiCheatToken: token}, with the code nested
        // one level down.
        ArrayMap userInfo = new ArrayMap<String, String>();
        userInfo.put("code", wechatCode);
        ArrayMap data = new ArrayMap<String, Object>();
        data.put("userInfo", userInfo);
        data.put("ydAntiCheatToken", ydAntiCheatToken);
        ApiClient.request(this, 3, "", data, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responseBean) {
                dialog.dismiss();

                // Most fields come from the nested object from getResponseBean; the source host
                // below is read from the outer response.
                LoginResponse res = responseBean.getResponseBean();
                // Stored before the ban and closed checks, so it is updated even when login stops
                // at one of them.
                LiveConfig.liveOpenState = res.isLiveOpenState();

                //存在封禁信息
                if (res.getBannedRecord() != null) {
                    // A ban record overrides everything else: the dialog shows and the method
                    // returns before any session data is written or the activity finishes.
                    showBannedDialog(res.getBannedRecord());
                    return;
                }
                if(!TextUtils.isEmpty(res.getClosedDate())){// 已经注销
                    // Event 108 carries the whole response; the return precedes any UserInfo
                    // change, so the singleton keeps its earlier values.
                    EventBus.getDefault().post(new MessageEvent(108, res));
                    // setUserId has not run yet, so the store is keyed by the user id from this
                    // response.
                    SPUtils.getInstance("" + res.getUserId()).put("sp_new_user",false);
                    return;
                }

                // Must come first, since the per-user SPUtils stores below are keyed by UserInfo's
                // id; set later, sp_bind_phone and sp_new_user would land under an older id.
                UserInfo.getInstance().setUserId("" + res.getUserId());
                UserInfo.getInstance().setUserSig(res.getSinVal());
                UserInfo.getInstance().setToken(res.getToken());
                UserInfo.getInstance().setRegData(res.getRegDate());
                UserInfo.getInstance().setNewUserFlag(res.getNewUserFlag());
                SPUtils.getInstance().put("sp_is_real_name", res.isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                SPUtils.getInstance().put("sp_url_cos_head", res.getCosFileHost());
                SPUtils.getInstance().put("sp_url_cos_source_head", responseBean.getGetSourceHost());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone",res.getBindPhone());
                SessionManager.getInstance().finishAuthPage();
                // Gender 0 keeps the stored gender; 1 becomes "man" and any other non-zero value,
                // e.g. 2, becomes "women".
                if(res.getUserGender() != 0){
                    UserInfo.getInstance().setGender(res.getUserGender() == 1 ? "man" : "women");
                }

                // Any flag other than 2, e.g. 0 or 1, is handled as a new user; 2 goes to the
                // returning-user branch.
                if (res.getNewUserFlag() != 2) { // 新用户
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user",true);
                    // Only new users pass their id to the ad SDK here, as the same decimal string
                    // used for UserInfo.
                    AdSdkManager.getInstance().setUserId(res.getUserId() + "");
                    SPUtils.getInstance().put("sp_wx_head", res.getWechatHeadUrl());
                    SPUtils.getInstance().put("sp_wx_name", res.getWechatNickName());
                    EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");

                    // In this branch bindPhone 1 opens phone binding and any other value opens the
                    // profile page, which also receives it; the returning branch tests 2 instead.
                    if(res.getBindPhone() == 1 ){
                        LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                    }else {
                        PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, res.getWechatNickName(),
                                res.getWechatHeadUrl(), res.getBindPhone());
                    }
                } else {

                    // Only 2 opens phone binding here; otherwise the user is marked not new and
                    // home opens, e.g. newUserFlag 2 with bindPhone 1 goes home.
                    if(res.getBindPhone() == 2){
                        LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                    }else {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user",false);
                        ActivityUtils.startActivity(HomeActivity.class);
                    }
                }
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                // The switch only picks a message or event; tracking with msg and finish() follow
                // for every code.
                switch (code) {
                    case 1003:
                        // finish() only schedules the close, so the event below is still posted.
                        finish();
                        EventBus.getDefault().post(new MessageEvent(52));
                        break;
                    case 1001:
                        ToastUtils.showShort("该账号已经注销");
                        EventBus.getDefault().post(new MessageEvent(17,"该账号已经注销"));
                        break;
                    default:
                        ToastUtils.showShort(msg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                finish();

            }

            @Override
            public void onServerFailure(int code, String msg) {
                // The base callback runs before the dismiss; the event then carries a fixed
                // failure text rather than msg.
                super.onServerFailure(code, msg);

                dialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                finish();
            }
        });
    }

    /**
     * 绑定微信
     */
    public void bindWechat(String wechatCode) {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("绑定中...");
        dialog.show();

        // Unlike login, the code goes at top level with no token: {code: "..."}.
        ArrayMap data = new ArrayMap<String, String>();
        data.put("code", wechatCode);

        ApiClient.request(this, 82, "userInfo", data, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responseBean) {
                // The reply body is unused; success alone triggers the toast, event 72 and finish.
                dialog.dismiss();
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both failure callbacks give the same toast whatever the code, and post no event,
                // so listeners only ever hear of success.
                dialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                dialog.dismiss();
                super.onServerFailure(code, msg);
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });
    }

    /**
     * The request is built inside the token callback, so nothing is sent until getAntiCheatToken
     * delivers a token; wechatCode is captured from this auth result.
     */
    public void fetchTokenThenLogin(String wechatCode){
        ButtonAnimator.getAntiCheatToken((token -> proceedLogin(wechatCode, token)));
    }

}
