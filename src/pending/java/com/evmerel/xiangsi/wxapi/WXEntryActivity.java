/*
 * Receives auth and share results from the WeChat Open SDK and turns them into login, account
 * binding or share notifications. Intents arrive through onCreate or onNewIntent and are handed to
 * the SDK, which calls onResp. Auth results carry a state string that selects verifyAndLogin
 * (token fetch, then performLogin, then loginWithCode) or bindWechat. A successful login stores
 * the session in UserInfo and SPUtils and opens the next screen according to the new-user and
 * bind-phone flags. Other screens learn the outcome through EventBus MessageEvents.
 */
package com.evmerel.xiangsi.wxapi;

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
 * wxApi is assigned in onCreate and used again in onNewIntent; the lifecycle only calls
 * onNewIntent on an already-created instance.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String logTag = WXEntryActivity.class.getSimpleName();
    public IWXAPI wxApi;
    /**
     * Replaced by every successful auth response right before it is handed to the login or bind
     * flow.
     */
    public String authCode;

    //绑定微信
    public void bindWechat(String code) {

        // Posts the code with request type 82 and the "userInfo" path while a loading dialog is
        // shown. All three outcomes dismiss the dialog and finish the activity.
        final LoadingDialog loadingDialog = new LoadingDialog( this );
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();

        // The code goes in as the top-level body here, unlike login, which nests it under
        // userInfo.
        ArrayMap arrayMap = new ArrayMap();

        arrayMap.put("code", code);
        ApiClient.request(this, 82, "userInfo", arrayMap, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            // MessageEvent 72 is posted only on success, so subscribers never see it for a
            // rejected bind.
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }

            // The base callback's own server-failure handling runs before the failure toast.
            @Override
            public void onServerFailure(int code, String message) {
                loadingDialog.dismiss();
                super.onServerFailure(code, message);
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });
    }

    // 微信登录
    public void loginWithCode(String code, String antiToken) {

        final LoadingDialog loadingDialog = new LoadingDialog( this );
        // Trades the auth code plus the risk-control token for a session; one of the three
        // callbacks must dismiss this dialog.
        loadingDialog.setMessage("登录中");
        loadingDialog.show();

        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("code", code);

        // Example body: {userInfo: {code: "..."}, ydAntiCheatToken: "..."}, sent as request type 3
        // with an empty path.
        ArrayMap map = new ArrayMap<>();
        map.put("userInfo", arrayMap);
        // 风控token
        map.put("ydAntiCheatToken",antiToken);

        ApiClient.request(this, 3, "", map, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                loadingDialog.dismiss();
                // All values below come from this inner bean, except the source host, which is
                // read from the outer wrapper.
                LoginResponse responseBean = loginResponse.getResponseBean();

                // 本地缓存直播权限
                LiveConfig.liveOpenState = responseBean.isLiveOpenState();

                //封禁处理
                if (responseBean.getBannedRecord() != null) {
                    // A banned account only sees the dialog: nothing is stored and finish() is not
                    // called in this branch. Cancelling the dialog closes every activity and exits
                    // the process.
                    showBannedDialog5(responseBean.getBannedRecord());
                } else if (!TextUtils.isEmpty(responseBean.getClosedDate())) {
                    // The session is not stored, so this per-user preference is keyed by the
                    // user id from this response.
                    EventBus.getDefault().post(new MessageEvent(108, responseBean));
                    // The full bean rides on MessageEvent 108 for its subscribers; like the ban
                    // branch, this one does not call finish().
                    SPUtils.getInstance(String.valueOf(responseBean.getUserId())).put("sp_new_user", false);
                } else {
                    //存储用户信息
                    UserInfo.getInstance().setUserId(String.valueOf(responseBean.getUserId()));
                    // Later per-user SPUtils writes look up the id through
                    // UserInfo.getInstance().getUserId(), so setUserId must stay ahead of them.
                    UserInfo.getInstance().setUserSig(responseBean.getSinVal());
                    UserInfo.getInstance().setToken(responseBean.getToken());
                    UserInfo.getInstance().setRegData(responseBean.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(responseBean.getNewUserFlag());

                    // 是否实名认证
                    SPUtils.getInstance().put("sp_is_real_name", responseBean.isRealNameAuthPassed());
                    // 上次登录方式
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                    // 文件地址
                    SPUtils.getInstance().put("sp_url_cos_head", responseBean.getCosFileHost());
                    // Unlike the neighbouring values, the source host is taken from the outer
                    // loginResponse.
                    SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", responseBean.getBindPhone());

                    SessionManager.getInstance().finishAuthPage();

                    // 0 keeps the existing gender; 1 gives "man" and any other non-zero value,
                    // such as 2, gives "women".
                    if (responseBean.getUserGender() != 0) {
                        UserInfo.getInstance().setGender(responseBean.getUserGender() == 1 ? "man" : "women");
                    }

                    // Any flag except 2 is a first login: sp_new_user is set to true for this
                    // user, the id goes to AdSdkManager, and the WeChat head and nickname are
                    // cached.
                    if (responseBean.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);

                        // 新用户注册统计
                        AdSdkManager.getInstance().setUserId(responseBean.getUserId() + "");

                        SPUtils.getInstance().put("sp_wx_head", responseBean.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", responseBean.getWechatNickName());
                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                        // New users with bindPhone 1 go to phone binding. Any other value opens
                        // the profile screen, prefilled with nickname, head URL and bindPhone;
                        // e.g. bindPhone 0 opens PerfectPersonDataActivity.
                        if (responseBean.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, responseBean.getWechatNickName(),responseBean.getWechatHeadUrl(),responseBean.getBindPhone());
                        }
                    } else {
                        // For returning users (flag 2) the phone-binding check tests 2, not 1.
                        // Example: flag 2 with bindPhone 2 opens LoginBindPhoneActivity, while
                        // flag 2 with bindPhone 1 clears sp_new_user and opens HomeActivity.
                        if (responseBean.getBindPhone() == 2) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }

                    // Only the branch that stores a full session finishes here.
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();

                // 1003 finishes and posts MessageEvent 52. 1001 toasts and posts the
                // closed-account text as MessageEvent 17. Other codes toast the server message.
                // Every case then tracks wx_register_fail and finishes.
                if (code == 1003) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (code == 1001) {
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17,"该账号已经注销"));
                } else
                    ToastUtils.showShort(message);

                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", message);
                finish();
            }

            @Override
            public void onServerFailure(int code, String message) {
                super.onServerFailure(code, message);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", message);
                // A fixed login-failed text is posted here regardless of code, unlike the per-code
                // handling in onFailure.
                EventBus.getDefault().post(new MessageEvent(17,"登录失败"));
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppLogger.e(logTag + "/" + "onCreate");

        // 初始化
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // A failure while dispatching the intent is printed rather than allowed to crash the
        // activity.
        try {
            Intent data = this.getIntent();
            // The SDK calls back into onReq or onResp on this activity for the intent it
            // recognises.
            wxApi.handleIntent(data, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the one just dispatched, so
        // a reused instance still handles new results.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are logged and nothing else; the activity stays open.
        AppLogger.e(logTag + "/" + "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Type 1 is cast to SendAuth.Resp as an auth result, and type 2 is handled as a share
        // result. Other types fall through untouched.
        switch (baseResp.getType()) {
            case 1:
                // 微信登录
                // 登录失败
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    // Cancel and error are not told apart: any non-OK code posts MessageEvent 17
                    // with the cancelled-login text.
                    EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                    finish();
                    return;
                }

                SendAuth.Resp auth_resp = (SendAuth.Resp) baseResp;
                authCode = auth_resp.code;
                String state = auth_resp.state;

                AppLogger.e(logTag + "/" + "code received");

                // 微信登录
                if (state.equals("my_app_wx_login")) {
                    // A state equal to neither expected value triggers neither flow, and the
                    // activity is not finished.
                    verifyAndLogin(authCode);
                } else if (state.equals("app_wx_bind_auth")) {
                    // 绑定微信
                    bindWechat(authCode);
                }
                break;
            case 2:
                // Failed or cancelled shares finish without an event; only ERR_OK goes on to post
                // MessageEvent 106 and show the toast.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    finish();
                    break;
                }
                // 微信分享成功
                EventBus.getDefault().post(new MessageEvent(106));
                ToastUtils.showShort("分享成功");
                finish();
                break;
        }
    }

    private void performLogin(String code, String antiToken) {
        loginWithCode(code, antiToken);
    }

    /**
     * onResult and onConfirm do nothing; cancel finishes all activities and ends the process with
     * System.exit(0).
     */
    public void showBannedDialog5(BannedRecord bannedWrapper) {
        DialogHelper.getInstance().showBannedDialog(this, bannedWrapper, new BannedDialogCallback<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });
    }

    public void verifyAndLogin(String code) {
        // The code is held until the risk-control token callback fires, then both go to
        // performLogin; binding does not wait for a token.
        ButtonAnimator.getAntiCheatToken(token -> performLogin(code, token));
    }
}
