/*
 * Handles WeChat OpenSDK callbacks for login, account binding and sharing. onCreate and
 * onNewIntent pass the intent to the IWXAPI, which calls back onResp. An auth response with state
 * "my_app_wx_login" runs requestAntiCheatToken, loginWithToken and loginByCode, state
 * "app_wx_bind_auth" runs bindWechatAccount, and a share response only posts an event. Results
 * leave through EventBus events, the UserInfo singleton and SPUtils stores, and most paths end
 * with finish().
 */
package com.evmerel.huatian.wxapi;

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
 * api is built in onCreate and reused by onNewIntent. authCode holds the last successful auth
 * code, and nothing in this class reads it back.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = "WXEntryActivity";
    public IWXAPI api;
    public String authCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppLogger.e(TAG + "/onCreate");
        //      如果没回调onResp，八成是这句没有写
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The false argument to createWXAPI turns off the SDK's signature check. If handleIntent
        // throws, the exception is only printed, no callback arrives and the activity is not
        // finished.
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
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);//必须调用此句话

    }

    // 微信登录 返回的是授权码code，第三方服务器根据code换取accessToken
    @Override
    public void onResp(BaseResp resp) {
        // Type 1 is the SDK's auth command and 2 its share command; any other type is ignored and
        // leaves the activity open.
        int msgType = resp.getType();
        if (msgType == 1) {
            int errCode = resp.errCode;
            // Any non-zero errCode, whether cancel, denial or failure, becomes the same event 17.
            if (errCode != 0) {
                EventBus.getDefault().post(new MessageEvent(17, "取消登录"));//取消登录
                finish();
            } else {//登录成功
                // The cast holds because type 1 responses are SendAuth.Resp; state echoes the
                // value set on the app's request and selects the flow below.
                String code = ((SendAuth.Resp) resp).code;
                authCode = code;
                String state = ((SendAuth.Resp) resp).state;
                AppLogger.e(TAG + "/code received");

                // Only these two exact strings are handled; any other state matches neither
                // branch, so no request is sent and the activity stays open.
                if (state.equals("my_app_wx_login")) {//微信登录界面发送的请求, 回来就登录APP
                    requestAntiCheatToken(code);
                } else if (state.equals("app_wx_bind_auth")) {//微信绑定微信微信号
                    bindWechatAccount(code);
                }
            }
        } else if (msgType == 2) {
            // Cancelled or failed shares finish without an event or toast.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(106));
                ToastUtils.showShort("分享成功");
            }
            finish();
        }
    }

    /**
     * Sends the code as "code" in request 82 on path "userInfo". The response body is not read;
     * success posts event 72, and every callback dismisses the dialog and finishes.
     */
    public void bindWechatAccount(final String code) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("绑定中...");
        dialog.show();
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("code", code);
        ApiClient.request(this, 82, "userInfo", param, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responseBean) {
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                dialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }

            @Override
            public void onServerFailure(int errorCode, String errorMsg) {
                dialog.dismiss();
                super.onServerFailure(errorCode, errorMsg);
                ToastUtil.toastShortMessage("绑定失败");
                finish();
            }
        });

    }

    private void loginWithToken(String code, String token) {
        this.loginByCode(code, token);
    }

    /**
     * Sends request 3 with an empty path and the body {"userInfo": {"code": code},
     * "ydAntiCheatToken": token}; onSuccess then picks banned, closing, new-user or returning-user
     * handling.
     */
    public void loginByCode(String code, String antiCheatToken) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("登录中");
        dialog.show();

        ArrayMap<String, Object> userInfo = new ArrayMap<>();
        userInfo.put("code", code);

        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userInfo", userInfo);
        param.put("ydAntiCheatToken", antiCheatToken);
        ApiClient.request(this, 3, "", param, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse rootResponse) {
                dialog.dismiss();
                // Account fields come from the wrapped getResponseBean(), while the source host
                // below is read from the wrapper itself. liveOpenState is stored before any
                // branch, so banned and closing accounts set it too.
                LoginResponse responseBean = rootResponse.getResponseBean();
                LiveConfig.liveOpenState = responseBean.isLiveOpenState();
                //如果账号处于被封禁的情况
                if (responseBean.getBannedRecord() != null) {
                    // Returning here skips finish(), leaving this activity under the banned
                    // dialog.
                    showBannedDialog3(responseBean.getBannedRecord());
                    return;
                }
                //如果账号处于被销毁中的情况
                if (!TextUtils.isEmpty(responseBean.getClosedDate())) {
                    // No session fields are written on this path. The flag below is stored under
                    // the user ID from this response.
                    EventBus.getDefault().post(new MessageEvent(108, responseBean));
                    // The return also skips finish(), so the activity stays open.
                    SPUtils.getInstance(String.valueOf(responseBean.getUserId())).put("sp_new_user", false);
                    return;
                } else {
                    // The user ID must be set before the getUserId() calls below, which key the
                    // per-user SPUtils stores; setting it later would write those flags under
                    // whatever ID UserInfo held before.
                    UserInfo.getInstance().setUserId(String.valueOf(responseBean.getUserId()));
                    UserInfo.getInstance().setUserSig(responseBean.getSinVal());
                    UserInfo.getInstance().setToken(responseBean.getToken());
                    UserInfo.getInstance().setRegData(responseBean.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(responseBean.getNewUserFlag());
                    SPUtils.getInstance().put("sp_is_real_name", responseBean.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                    SPUtils.getInstance().put("sp_url_cos_head", responseBean.getCosFileHost());
                    SPUtils.getInstance().put("sp_url_cos_source_head", rootResponse.getGetSourceHost());
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", responseBean.getBindPhone());
                    SessionManager.getInstance().finishAuthPage();
                    //将获取到的性别保存到用户信息
                    if (responseBean.getUserGender() != 0) {
                        // A gender of 0 leaves the stored gender as it was; 1 maps to "man" and
                        // any other non-zero value, such as 2, maps to "women".
                        UserInfo.getInstance().setGender(responseBean.getUserGender() == 1 ? "man" : "women");
                    }
                    // Any newUserFlag other than 2 counts as a new registration. Example: flag 2
                    // with bindPhone 1 stores sp_new_user false and opens HomeActivity, while flag
                    // 0 with bindPhone 1 opens the phone-binding page, since this branch tests
                    // bindPhone == 1 and the other tests == 2.
                    if (responseBean.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        //上报第三方投放广告SDK
                        AdSdkManager.getInstance().setUserId(responseBean.getUserId() + "");
                        //保存微信头像和昵称
                        SPUtils.getInstance().put("sp_wx_head", responseBean.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", responseBean.getWechatNickName());
                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                        if (responseBean.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, responseBean.getWechatNickName(), responseBean.getWechatHeadUrl(), responseBean.getBindPhone());
                        }
                    } else {//老用户
                        if (responseBean.getBindPhone() == 2) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }
                }

                // Reached only from the normal session branch, after the next screen is started.
                finish();

            }

            @Override
            public void onFailure(int errCode, String msg) {
                dialog.dismiss();
                // For 1003, finish() runs before event 52 is posted. Every failure is tracked as
                // "wx_register_fail" with the message before the activity finishes.
                if (errCode == 1003) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (errCode == 1001) {//该账号已经注销
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
                } else {
                    ToastUtils.showShort(msg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", msg);
                finish();
            }

            @Override
            public void onServerFailure(int errorCode, String errorMsg) {
                // This branch adds no toast of its own and posts event 17 with a fixed message.
                super.onServerFailure(errorCode, errorMsg);
                dialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errorMsg);
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                finish();
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.e(TAG + "/onReq");
    }

    public void requestAntiCheatToken(final String code) {
        // No login request is sent until getAntiCheatToken hands a token to this callback; the
        // lambda keeps the code until then.
        ButtonAnimator.getAntiCheatToken(token -> loginWithToken(code, token));
    }

    //强封
    public void showBannedDialog3(BannedRecord recode) {
        // onConfirm and onResult do nothing; cancel finishes every activity through ActivityUtils,
        // then ends the process with System.exit(0).
        DialogHelper.getInstance().showBannedDialog(this, recode, new BannedDialogCallback<Object>() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onResult(Object o) {
            }

            @Override
            public void cancel() {
                //退出APP
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });
    }
}
