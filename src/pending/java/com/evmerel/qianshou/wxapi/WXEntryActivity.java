/*
 * Receives the results that the WeChat Open SDK sends back after an authorization or share
 * request, and turns them into app actions. onCreate and onNewIntent hand each incoming intent to
 * the SDK, which calls onResp. For an auth result, the state string chooses between login
 * (verifyAndLogin, then performLogin, then loginWithCode) and account binding (bindWechat). A
 * successful login writes the session into the UserInfo singleton and SPUtils preferences, then
 * opens the bind-phone, profile or home screen depending on the new-user and bind-phone flags.
 * Outcomes reach other screens as EventBus MessageEvents.
 */
package com.evmerel.qianshou.wxapi;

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
 * wxApi is created in onCreate and reused by onNewIntent, which the activity lifecycle only calls
 * on an instance that has already been created.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String logTag = WXEntryActivity.class.getSimpleName();
    public IWXAPI wxApi;
    /**
     * Overwritten by each successful auth response, just before it is passed on to the login or
     * bind flow.
     */
    public String authCode;

    //绑定微信
    public void bindWechat(String code) {

        // Sends the auth code with request type 82 and the "userInfo" path, and shows a loading
        // dialog meanwhile. Every outcome dismisses the dialog and calls finish().
        final LoadingDialog loadingDialog = new LoadingDialog( this );
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();

        // Unlike login, the code is sent as the top-level body instead of being nested under a
        // userInfo key.
        ArrayMap arrayMap = new ArrayMap();

        arrayMap.put("code", code);
        ApiClient.request(this, 82, "userInfo", arrayMap, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            // Only success posts MessageEvent 72, so subscribers to it hear only about binds the
            // server accepted.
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

            // Server-side failures first run the base callback's own handling, then show the same
            // failure toast as onFailure.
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

        // 显示加载弹窗
        final LoadingDialog loadingDialog = new LoadingDialog( this );
        // Exchanges the auth code plus the risk-control token for a session; the dialog stays up
        // until one of the three callbacks dismisses it.
        loadingDialog.setMessage("登录中");
        loadingDialog.show();

        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("code", code);

        // The body nests the code beside the token, e.g. {userInfo: {code: "..."},
        // ydAntiCheatToken: "..."}, and is sent as request type 3 with an empty path.
        ArrayMap map = new ArrayMap<>();
        map.put("userInfo", arrayMap);
        // 风控token
        map.put("ydAntiCheatToken",antiToken);
        // 登录
        ApiClient.request(this, 3, "", map, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                loadingDialog.dismiss();
                // Every field below except the source host is read from this inner bean.
                LoginResponse responseBean = loginResponse.getResponseBean();

                // 记录是否有直播权限
                LiveConfig.liveOpenState = responseBean.isLiveOpenState();

                //封禁处理
                if (responseBean.getBannedRecord() != null) {
                    // A banned account gets only the dialog: no session is stored and this branch
                    // does not call finish(). The dialog's cancel callback ends all activities and
                    // the process.
                    showBannedDialog4(responseBean.getBannedRecord());

                } else if (!TextUtils.isEmpty(responseBean.getClosedDate())) {
                    // No session is stored here, so these per-user preferences are keyed by
                    // the user id from this login's response.
                    EventBus.getDefault().post(new MessageEvent(108, responseBean));
                    // The whole bean travels with MessageEvent 108, so a subscriber receives the
                    // full response; this branch also does not call finish().
                    SPUtils.getInstance(String.valueOf(responseBean.getUserId())).put("sp_new_user", false);
                } else {
                    //存储用户信息
                    UserInfo.getInstance().setUserId(String.valueOf(responseBean.getUserId()));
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
                    // The source host comes from the outer loginResponse, not from the inner bean
                    // used everywhere else.
                    SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                    // This write and the later per-user ones read the id back from UserInfo, so
                    // they depend on setUserId having run earlier in this branch.
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", responseBean.getBindPhone());

                    SessionManager.getInstance().finishAuthPage();

                    // A gender of 0 leaves UserInfo's gender unchanged; 1 maps to "man", and any
                    // other non-zero value, e.g. 2, maps to "women".
                    if (responseBean.getUserGender() != 0) {
                        UserInfo.getInstance().setGender(responseBean.getUserGender() == 1 ? "man" : "women");
                    }

                    // Any newUserFlag other than 2 counts as a first login: sp_new_user is set for
                    // this user and the WeChat head and nickname are cached in the default
                    // preferences.
                    if (responseBean.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);

                        // 新用户注册统计
                        AdSdkManager.getInstance().setUserId(responseBean.getUserId() + "");

                        SPUtils.getInstance().put("sp_wx_head", responseBean.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", responseBean.getWechatNickName());
                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                        // For new users, a bindPhone of 1 opens phone binding; any other value
                        // opens the profile screen with nickname, head URL and bindPhone. Example:
                        // flag 1 with bindPhone 1 goes to LoginBindPhoneActivity; flag 1 with
                        // bindPhone 0 goes to PerfectPersonDataActivity.
                        if (responseBean.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, responseBean.getWechatNickName(),responseBean.getWechatHeadUrl(),responseBean.getBindPhone());
                        }
                    } else {
                        // Returning users (flag 2) go to phone binding only when bindPhone is 2,
                        // which is not the value the new-user check tests. Otherwise sp_new_user
                        // is cleared and HomeActivity opens; e.g. flag 2 with bindPhone 1 lands on
                        // HomeActivity.
                        if (responseBean.getBindPhone() == 2) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }

                    // Of the three success branches, only this one finishes the activity.
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                loadingDialog.dismiss();

                // Code 1003 finishes and posts MessageEvent 52. Code 1001 toasts the
                // closed-account text and posts it as MessageEvent 17. Any other code toasts the
                // server message. All three cases then track wx_register_fail and finish.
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
                // Unlike onFailure, which branches on the code, this path always posts
                // MessageEvent 17 with one fixed login-failed text.
                EventBus.getDefault().post(new MessageEvent(17,"登录失败"));
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppLogger.e(logTag+ "/" + "onCreate");

        // The third argument of createWXAPI is the SDK's checkSignature flag, here false.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An exception from dispatching the intent is only printed, so a bad intent does not crash
        // the activity.
        try {
            Intent data = this.getIntent();
            wxApi.handleIntent(data, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent. It is then dispatched
        // the same way as in onCreate, so a reused instance still reaches onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Incoming requests are only logged; the activity is not finished here.
        AppLogger.e(logTag + "/" + "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Type 1 is treated as an auth result and cast to SendAuth.Resp, and type 2 as a share
        // result. Any other type does nothing.
        switch (baseResp.getType()) {
            case 1:
                // Every non-OK auth code, cancel or error alike, is reported as a cancelled login
                // through MessageEvent 17 before finishing.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                    finish();
                    return;
                }

                SendAuth.Resp auth_resp = (SendAuth.Resp) baseResp;
                authCode = auth_resp.code;
                String state = auth_resp.state;

                AppLogger.e(logTag + "/" + "code received");

                // The state echoed back by the SDK chooses the flow. A state matching neither
                // value starts nothing and does not finish the activity.
                if (state.equals("my_app_wx_login")) {
                    verifyAndLogin(authCode);
                } else if (state.equals("app_wx_bind_auth")) {
                    bindWechat(authCode);
                }
                break;
            case 2:
                //微信分享成功后返回
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only a successful share posts MessageEvent 106 and shows the toast; a failed
                    // or cancelled share just finishes.
                    EventBus.getDefault().post(new MessageEvent(106));
                    ToastUtils.showShort("分享成功");
                }
                finish();
                break;
        }
    }

    private void performLogin(String code, String antiToken) {
        loginWithCode(code, antiToken);
    }

    /**
     * onResult and onConfirm are empty, so only cancel has an effect: it closes every activity and
     * ends the process with System.exit(0).
     */
    public void showBannedDialog4(BannedRecord bannedWrapper) {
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
        // Login first fetches the risk-control token. Its callback passes that token, together
        // with the code, to performLogin. Binding skips this step and uses the code directly.
        ButtonAnimator.getAntiCheatToken(token -> performLogin(code, token));
    }
}
