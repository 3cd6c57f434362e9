/*
 * Receives callbacks from the WeChat open SDK and turns them into app actions. onCreate and
 * onNewIntent hand each incoming intent to the SDK, which then calls onReq or onResp on this
 * activity. onResp splits by response type, and a successful auth response is routed by its state
 * string either to binding or to login. For login, an anti-cheat token is fetched first and sent
 * to the server with the auth code; the reply is checked for a ban record, a closed date, the
 * new-user flag and phone binding before session data is stored in UserInfo and SPUtils and the
 * next screen opens. Outcomes are broadcast through EventBus, and the activity finishes after each
 * handled outcome, but not while the ban dialog is shown or for an unmatched response type or
 * state.
 */
package com.syvadex.yixin.wxapi;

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

//注意：
//1、包名必须是wxapi，新建wxapi包新建WXEntryActivity类，必须实现接口IWXAPIEventHandler
//2、类名必须为WXEntryActivity，包路径必须为：【包名】.wxapi.WXEntryActivity
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Auth code from the latest successful auth response; set in onResp before it is passed on to
     * login or binding.
     */
    public String code;
    public static String TAG = "WXEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    public IWXAPI api;//API入口

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        AppLogger.e(TAG + "/onCreate");
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // The SDK parses the launching intent and calls back onReq or onResp on this activity; an
        // exception thrown here is only printed, and the activity stays open.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it,
        // since this activity can receive several callbacks while it is alive.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /*
     * 微信发送的请求将回调到onReq方法
     * */
    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.e(TAG + "/onReq");
    }

    /**
     * 微信发送的响应将回调到onResp方法
     *
     * @param resp
     */
    @Override
    public void onResp(BaseResp resp) {
        //获取发起请求的类型 -- 判断登录or分享
        int type = resp.getType();
        // Response types other than 1 and 2 fall through with no action, and the activity is not
        // finished.
        if (type == 1) {//登录
            // Any non-zero errCode posts event 17 with a cancel message and closes the screen
            // without contacting the server.
            if (resp.errCode != 0) {
                EventBus.getDefault().post(new MessageEvent(17,"取消登录"));
                WXEntryActivity.this.finish();
            } else {
                // The state string comes back unchanged from the originating auth request and
                // selects the flow; a value matching neither branch leaves the activity open.
                SendAuth.Resp auth= (SendAuth.Resp) resp;
                code = auth.code;
                String state = auth.state;
                AppLogger.e(TAG + "/code: " + code);
                if (state.equals("my_app_wx_login")) {
                    fetchTokenAndLogin(code);
                } else if(state.equals("app_wx_bind_auth")) {
                    bindWechat(code);
                }
            }
        } else if (type == 2) {//微信分享
            // Only errCode 0 posts event 106 and shows a toast; the activity closes on failure as
            // well.
            if (resp.errCode == 0) {
                //通知分享成功
                EventBus.getDefault().post(new MessageEvent(106));
                ToastUtils.showShort("分享成功");
            }
            WXEntryActivity.this.finish();
        }
    }

    /**
     * The auth code is held in the lambda until ButtonAnimator delivers the anti-cheat token, then
     * forwarded through loginWithCode to requestLogin.
     */
    public void fetchTokenAndLogin(String code) {
        ButtonAnimator.getAntiCheatToken(token -> {
            loginWithCode(code, token);
        });
    }


    public void bindWechat(String code){
        // The loading dialog is dismissed in each of the three callbacks before the activity
        // finishes.
        LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("绑定中...");
        loadingDialog.show();
        ArrayMap<String,Object> map=new ArrayMap<>();
        map.put("code",code);
        // Sends only the auth code under the key code; success posts event 72, and both failure
        // callbacks show the same toast.
        ApiClient.request(this,82, "userInfo", map, LoginResponse.class,new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                loadingDialog.dismiss();
                ToastUtil.toastShortMessage("绑定成功");
                EventBus.getDefault().post(new MessageEvent(72));
                finish();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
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

    public void requestLogin(String code,String antiCheatToken){
        LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("登录中");
        loadingDialog.show();
        ArrayMap<String,Object> userInfoMap=new ArrayMap<>();
        userInfoMap.put("code",code);

        // The body nests the auth code inside a userInfo map next to the token, e.g. {userInfo:
        // {code: ...}, ydAntiCheatToken: ...}.
        ArrayMap<String,Object> requestMap=new ArrayMap<>();
        requestMap.put("userInfo",userInfoMap);
        requestMap.put("ydAntiCheatToken",antiCheatToken);
        ApiClient.request(this,3,"",requestMap,LoginResponse.class,new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                loadingDialog.dismiss();
                // Fields are read from the nested response bean, except the source host, which
                // comes from the outer result.
                LoginResponse responseBean = result.getResponseBean();
                // 存储直播开关状态
                LiveConfig.liveOpenState = responseBean.isLiveOpenState();

                // 第一步：先判断有无封号
                if(responseBean.getBannedRecord()!=null){
                    // A ban record takes priority: the dialog is shown, no session data is saved
                    // and the activity is not finished here.
                    showBannedDialog10(responseBean.getBannedRecord());
                }else{
                    // 第二步：判断注销状态
                    if (!TextUtils.isEmpty(responseBean.getClosedDate())) {
                        // UserInfo has not been updated from this response on this branch. The
                        // per-user preference file here is taken from the id in this response.
                        EventBus.getDefault().post(new MessageEvent(108,responseBean));
                        // Unlike the normal path, this branch neither stores a token nor finishes
                        // the activity.
                        SPUtils.getInstance(String.valueOf(responseBean.getUserId())).put("sp_new_user",false);//旧用户
                    } else {
                        //保存用户信息
                        UserInfo.getInstance().setUserId(String.valueOf(responseBean.getUserId()));
                        UserInfo.getInstance().setUserSig(responseBean.getSinVal());
                        UserInfo.getInstance().setToken(responseBean.getToken());
                        UserInfo.getInstance().setRegData(responseBean.getRegDate());
                        UserInfo.getInstance().setNewUserFlag(responseBean.getNewUserFlag());
                        SPUtils.getInstance().put("sp_is_real_name",responseBean.isRealNameAuthPassed());
                        SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
                        SPUtils.getInstance().put("sp_url_cos_head",responseBean.getCosFileHost());
                        SPUtils.getInstance().put("sp_url_cos_source_head",result.getGetSourceHost());
                        // Per-user preference files are named by the id set on UserInfo above, so
                        // setUserId must run before this and the later per-user writes.
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_bind_phone",responseBean.getBindPhone());
                        SessionManager.getInstance().finishAuthPage();
                        // Gender 0 leaves the stored gender untouched; 1 maps to man and any other
                        // non-zero value to women.
                        if (responseBean.getUserGender() != 0) {
                            UserInfo.getInstance().setGender(responseBean.getUserGender() == 1 ? "man" : "women");
                        }
                        // Any flag other than 2 is handled as a new user: the WeChat head and name
                        // are saved and a register event is tracked, then bindPhone 1 opens phone
                        // binding while other values open the profile form prefilled with the
                        // WeChat name and avatar.
                        if (responseBean.getNewUserFlag() != 2){//新用户
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user",true);//新用户
                            AdSdkManager.getInstance().setUserId(responseBean.getUserId()+"");
                            SPUtils.getInstance().put("sp_wx_head",responseBean.getWechatHeadUrl());
                            SPUtils.getInstance().put("sp_wx_name",responseBean.getWechatNickName());

                            EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
                            if(responseBean.getBindPhone()==1){
                                LoginBindPhoneActivity.Companion.launch(WXEntryActivity.this);
                            }else{
                                //跳转到个人资料填写
                                PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this,
                                        responseBean.getWechatNickName(),
                                        responseBean.getWechatHeadUrl(),
                                        responseBean.getBindPhone());
                            }
                        } else if(responseBean.getBindPhone()==2){//老用户
                            // For a returning user, bindPhone 2 opens phone binding; any other
                            // value marks the user old and goes straight to home.
                            LoginBindPhoneActivity.Companion.launch(WXEntryActivity.this);
                        }else{
                            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user",false);//旧用户
                            ActivityUtils.startActivity(HomeActivity.class);
                        }
                        // Finishing after the next screen is started removes this callback
                        // activity from the back stack.
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(int code, String errorMsg) {
                loadingDialog.dismiss();
                // 1003 closes the screen and posts event 52, 1001 shows a closed-account toast and
                // posts event 17, and any other code shows the server message; every failure is
                // then tracked and ends in finish.
                if (code == 1003) {
                    WXEntryActivity.this.finish();
                    EventBus.getDefault().post(new MessageEvent(52));
                }else if(code == 1001){
                    ToastUtils.showShort("该账号已经注销");
                    EventBus.getDefault().post(new MessageEvent(17,"该账号已经注销"));
                }else {
                    ToastUtils.showShort(errorMsg);
                }
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail",errorMsg);
                finish();
            }

            @Override
            public void onServerFailure(int code, String msg) {//错误就关闭掉微信登录界面
                // The base handler runs first, then the dialog is dismissed and event 17 carries a
                // generic failure message.
                super.onServerFailure(code, msg);
                loadingDialog.dismiss();
                EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail",msg);
                EventBus.getDefault().post(new MessageEvent(17,"登录失败"));
                finish();
            }
        });
    }

    /**
     * Bridge from the token callback to requestLogin.
     */
    private void loginWithCode(String code, String antiCheatToken) {
        requestLogin(code,antiCheatToken);
    }

    /**
     * Cancel finishes every activity and ends the process; confirm and result do nothing, so this
     * activity stays on screen behind the dialog.
     */
    public void showBannedDialog10(BannedRecord record){
        DialogHelper.getInstance().showBannedDialog(this, record, new BannedDialogCallback<Object>() {
            @Override
            public void cancel() {
                ActivityUtils.finishAllActivities();//关闭所有Activity
                System.exit(0);//退出程序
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
