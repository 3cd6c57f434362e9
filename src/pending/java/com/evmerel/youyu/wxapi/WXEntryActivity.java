/*
 * Receives the WeChat SDK callback for an authorization or share request and routes it by response
 * type and result. A successful authorization carries a code plus the state string that the
 * requester set. The state selects either login or account binding. Login first fetches an
 * anti-cheat token and then posts the code and token to the server. Binding posts the code alone.
 * The login reply leads to one of three outcomes: a banned dialog, a deactivated-account event, or
 * the session being stored in UserInfo and SharedPreferences before the bind-phone, profile or
 * home screen opens. Other screens learn the outcome through EventBus messages.
 */
package com.evmerel.youyu.wxapi;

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

import org.greenrobot.eventbus.EventBus;

import callback.BannedDialogCallback;

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Holds the code from the latest successful authorization reply; onResp sets it before passing
     * it on to login or binding.
     */
    public String authCode;

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * on this instance first.
     */
    public IWXAPI wxApi;

    public static String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppLogger.e(TAG + "/onCreate");
        // The third argument, false, turns off the SDK's signature check for this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent parses the extras WeChat placed on the launching intent and calls onReq or
        // onResp on this handler. Exceptions are caught so that a malformed intent only prints a
        // stack trace.
        try{
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest callback when a new intent reaches
        // the existing instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.e(TAG + "/onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only authorization and send-to-WeChat responses are acted on. Other types return without
        // any event or finish().
        int type = baseResp.getType();
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {  //同意
                // The cast depends on the COMMAND_SENDAUTH type check above.
                SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
                authCode = sendResp.code;
                String state = sendResp.state;
                AppLogger.e(TAG + "/code received");
                // state echoes the value that the requesting screen put on the auth request:
                // "my_app_wx_login" starts login, "app_wx_bind_auth" starts binding, and any other
                // state does nothing.
                if (state.equals("my_app_wx_login")) {  //登录
                    startWechatLogin(authCode);
                } else if (state.equals("app_wx_bind_auth")) { //绑定微信
                    bindWechatAccount(authCode);
                }
            } else { //取消
                // Any non-OK auth result, such as a denial or a cancel, posts event 17 with a
                // cancel message and closes this screen.
                EventBus.getDefault().post(new MessageEvent(17, "取消登录"));
                finish();
            }
        }else if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // For a share, event 106 and the success toast happen only on ERR_OK, but the activity
            // closes whatever the result.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(106));
                ToastUtils.showShort("分享成功");
            }
            finish();
        }
    }

    /**
     * Bridges the token callback to submitLogin with both the code and the token.
     */
    private void loginWithCode(String code, String antiCheatToken) {
        submitLogin(code, antiCheatToken);
    }


    /**
     * 微信一键登录
     */
    public void startWechatLogin(String code) {
        // The login request is sent only once ButtonAnimator delivers the anti-cheat token to this
        // callback.
        ButtonAnimator.getAntiCheatToken(token -> {
            loginWithCode(code, token);
        });
    }


    /**
     * The first argument is the authorization code passed down from startWechatLogin, and ydToken
     * is the anti-cheat token.
     */
    public void submitLogin(String wechatAppId, String ydToken) {
        final LoadingDialog loadingDialog = new LoadingDialog(WXEntryActivity.this);
        loadingDialog.setMessage("登录中");
        loadingDialog.show();
        // The body nests the code as {"userInfo": {"code": code}, "ydAntiCheatToken": token} and
        // is sent with request id 3 and an empty string argument.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("code", wechatAppId);
        ArrayMap<String, Object> pamas = new ArrayMap<>();
        pamas.put("userInfo", params);
        pamas.put("ydAntiCheatToken", ydToken);
        ApiClient.request(this, 3, "", pamas, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responses) {
                loadingDialog.dismiss();
                LoginResponse responseBean = responses.getResponseBean();
                // The live switch is stored globally before any branch, so it is set even for
                // banned or deactivated accounts.
                LiveConfig.liveOpenState = responseBean.isLiveOpenState();
                // A banned record takes priority, then a non-empty closed date; the session is
                // stored only when both are absent.
                if (responseBean.getBannedRecord() != null) {
                    showBannedRecord(responseBean.getBannedRecord());
                } else if (!TextUtils.isEmpty(responseBean.getClosedDate())) {
                   //注销账号
                    EventBus.getDefault().post(new MessageEvent(108, responseBean));
                    // For a deactivated account the per-user preference file, named by the user
                    // id, records that the user is not new after event 108 carries the payload.
                    SPUtils.getInstance(String.valueOf(responseBean.getUserId())).put("sp_new_user", false);
                } else {
                    // UserInfo is filled first because the per-user SPUtils calls below use
                    // getUserId() as their preference file name.
                    UserInfo.getInstance().setUserId(String.valueOf(responseBean.getUserId()));
                    UserInfo.getInstance().setUserSig(responseBean.getSinVal());
                    UserInfo.getInstance().setToken(responseBean.getToken());
                    UserInfo.getInstance().setRegData(responseBean.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(responseBean.getNewUserFlag());

                    SPUtils.getInstance().put("sp_is_real_name", responseBean.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT); //记录上次的登录账号
                    SPUtils.getInstance().put("sp_url_cos_head", responseBean.getCosFileHost()); //记录CDN路径
                    // This host is read from the outer response, unlike the other fields, which
                    // come from the unwrapped payload.
                    SPUtils.getInstance().put("sp_url_cos_source_head", responses.getGetSourceHost()); //记录CDN动态路径
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone", responseBean.getBindPhone());
                    SessionManager.getInstance().finishAuthPage();

                    // Gender 0 leaves the stored gender unchanged; 1 maps to "man" and any other
                    // non-zero value maps to "women".
                    if (responseBean.getUserGender() != 0) {//记录用户性别
                        UserInfo.getInstance().setGender((responseBean.getUserGender() == 1 ? "man" : "women"));
                    }

                    // Any flag other than 2 counts as a new user; for example, both 0 and 1 take
                    // this branch.
                    if (responseBean.getNewUserFlag() != 2) { //新用户
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        AdSdkManager.getInstance().setUserId(responseBean.getUserId() + "");
                        SPUtils.getInstance().put("sp_wx_head", responseBean.getWechatHeadUrl());
                        SPUtils.getInstance().put("sp_wx_name", responseBean.getWechatNickName());
                        EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                        // For new users, bindPhone 1 opens phone binding, while any other value
                        // goes to profile completion with the WeChat nickname, avatar and
                        // bindPhone value.
                        if (responseBean.getBindPhone() == 1) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this,
                                    responseBean.getWechatNickName(),responseBean.getWechatHeadUrl(), responseBean.getBindPhone());
                        }
                    } else {  //老用户
                        // For returning users the test is bindPhone 2: it opens phone binding, and
                        // anything else marks the user as not new and opens the home screen.
                        if (responseBean.getBindPhone() == 2) {
                            LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
                        } else {
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                    }
                    // Runs after whichever screen was started, for both new and returning users.
                    WXEntryActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int errCode, String errorStr) {
                loadingDialog.dismiss();
                // Error 1003 posts event 52, 1001 shows a deactivated-account toast and posts
                // event 17, and other codes show the server message. Each failure is then tracked
                // as wx_register_fail with its message.
                if (errCode == 1003) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                } else if (errCode == 1001) {
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
                } else {
                    ToastUtils.showShort(errorStr);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errorStr);
                finish();
            }

            @Override
            public void onServerFailure(int errorCode, String errorMessage) {
                // The base-class handling runs first; then the dialog closes, the failure is
                // tracked and event 17 is posted with a login-failed message.
                super.onServerFailure(errorCode, errorMessage);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errorMessage);
                EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
                finish();
            }
        });
    }

    /**
     * 绑定微信账户
     *
     * @param code
     */
    public void bindWechatAccount(String code) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("code", code);
        // Binding sends the code in a flat map with request id 82 and "userInfo" as the string
        // argument, rather than nesting it in the body as login does.
        ApiClient.request(WXEntryActivity.this, 82, "userInfo", params, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse responses) {
                ToastUtil.toastShortMessage("绑定成功");
                // Event 72 is posted only on success; failure and server failure both show the
                // same bind-failed toast and close.
                EventBus.getDefault().post(new MessageEvent(72));
                loadingDialog.dismiss();
                WXEntryActivity.this.finish();
            }

            @Override
            public void onFailure(int errCode, String errorStr) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定失败");
                WXEntryActivity.this.finish();
            }

            @Override
            public void onServerFailure(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                super.onServerFailure(errorCode, errorMessage);
                ToastUtil.toastShortMessage("绑定失败");
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * 展示封禁理由
     */
    public void showBannedRecord(BannedRecord bannedRecord) {
        // Cancelling the banned dialog closes all activities through ActivityUtils and then ends
        // the process with System.exit(0). Confirm and result do nothing.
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
            public void onResult(Object data) {

            }
        });
    }
}
