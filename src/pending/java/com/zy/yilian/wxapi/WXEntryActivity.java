/*
 * Handles the WeChat SDK callbacks for this package. Each incoming intent, from onCreate or
 * onNewIntent, goes to an IWXAPI that calls back onReq or onResp. A successful auth response is
 * routed by its state string either to an anti-cheat token fetch and then a login request, or to a
 * bind request; a share response only closes the activity. The login result fills the UserInfo
 * singleton and SPUtils stores, and two flags then decide among the bind-phone, profile and home
 * screens. Outcomes reach the rest of the app as numbered EventBus MessageEvents.
 */
package com.zy.yilian.wxapi;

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

import fj.AppConstants;

import dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import callback.BannedDialogCallback;

import mj.AdSdkManager;
import mj.ButtonAnimator;
import mj.EventTracker;
import mj.SessionManager;

/**
 * Never calls setContentView, so it shows only a full-screen window, plus a LoadingDialog while a
 * request runs.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Prefix for the AppLogger lines written in onCreate, onReq and onResp.
	 */
	public static String TAG = WXEntryActivity.class.getSimpleName();
	/**
	 * Set in onCreate and reused by onNewIntent, which assumes onCreate already ran on this
	 * instance.
	 */
	public IWXAPI wxApi;
	/**
	 * Code from the last successful auth response, read only right after it is stored in onResp.
	 */
	public String authCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AppLogger.e(TAG + "/onCreate");
		// Passing false turns off the SDK's signature check.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Any exception while handling the launching intent is printed and swallowed, so the
		// activity stays open with no response handled.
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
		// setIntent keeps getIntent returning the newest intent.
		setIntent(intent);
		// A callback delivered to an instance that is already running reaches onResp only through
		// this call.
		wxApi.handleIntent(intent, this);
	}


    @Override
	public void onReq(BaseReq baseReq) {
		// Requests that come from WeChat are only logged.
		AppLogger.e(TAG + "/onReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {

		// Types other than 1 and 2 match no case and leave the activity open.
		switch (baseResp.getType()) {
			case 1://RETURN_MSG_TYPE_LOGIN
				//用户换取access_token的code，仅在ErrCode为0时有效
				//微信授权失败
				if (baseResp.errCode != 0) {
					// Any nonzero errCode posts event 17 with a cancel text and closes; no request
					// is made.
					EventBus.getDefault().post(new MessageEvent(17,"取消登录"));
					finish();
				} else {
					//微信授权成功
					SendAuth.Resp resp = (SendAuth.Resp) baseResp;
					// The SendAuth.Resp cast is reached only for a login-type response with
					// errCode 0.
					authCode = resp.code;
					String state = resp.state;
					AppLogger.e(TAG + "/code received");
					// The returned state matches the one sent with the auth request:
					// "my_app_wx_login" logs in, "app_wx_bind_auth" binds, and any other value
					// leaves the activity open with nothing done.
					if (state.equals("my_app_wx_login")) {
						startWechatLogin(authCode);
					} else if (state.equals("app_wx_bind_auth")) {
						bindWechatAccount(authCode);
					}
				}
				break;
			case 2://RETURN_MSG_TYPE_SHARE
				// Share results close the activity whatever their errCode; no event or toast is
				// raised.
				finish();
				break;
		}
	}

	/**
	 * The code rides in the callback given to getAntiCheatToken, so loginWithCode receives it
	 * together with the token.
	 */
	public void startWechatLogin(String code) {
		ButtonAnimator.getAntiCheatToken(token -> onAntiCheatTokenReady(code, token));
	}

	/**
	 * Only forwards both values, giving the token callback a named target.
	 */
	private void onAntiCheatTokenReady(String code, String token) {
		loginWithCode(code, token);
	}

	/**
	 * Shows a LoadingDialog and sends request 3 with the body {userInfo: {code}, ydAntiCheatToken:
	 * token}; each of the three callbacks dismisses the dialog.
	 */
	public void loginWithCode(String code, String yidunToken) {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("登录中");
		loadingDialog.show();
		ArrayMap<String, Object> params0 = new ArrayMap<>();
		params0.put("code", code);
		ArrayMap<String, Object> reqMapParams = new ArrayMap<>();
		reqMapParams.put("userInfo", params0);
		reqMapParams.put("ydAntiCheatToken", yidunToken);
		ApiClient.request(this, 3, "", reqMapParams, LoginResponse.class, new ResponseCallback<LoginResponse>() {
			@Override
			public void onSuccess(LoginResponse loginResponse) {
				loadingDialog.dismiss();
				// Fields below come from the nested bean, except the source host stored under
				// sp_url_cos_source_head, which is read from the outer loginResponse.
				LoginResponse response = loginResponse.getResponseBean();
				//封禁或注销处理
				BannedRecord bannedRecord = response.getBannedRecord();
				// Checked in order: a ban record opens the ban dialog, a non-empty closed date
				// posts event 108 with the bean, and only otherwise is the session stored. The
				// first two branches do not finish the activity.
				if (bannedRecord != null) {
					showBannedDialog14(bannedRecord);
				} else if (!TextUtils.isEmpty(response.getClosedDate())) {
					EventBus.getDefault().post(new MessageEvent(108, response));
					//标记新用户
					SPUtils.getInstance(String.valueOf(response.getUserId()))
							.put("sp_new_user", false);
				} else {
					//保存用户登录数据
					UserInfo.getInstance().setUserId(String.valueOf(response.getUserId()));
					//设定userSig
					UserInfo.getInstance().setUserSig(response.getSinVal());
					//Token
					UserInfo.getInstance().setToken(response.getToken());
					UserInfo.getInstance().setRegData(response.getRegDate());
					UserInfo.getInstance().setNewUserFlag(response.getNewUserFlag());
					// App-wide values use the default SPUtils store. Per-user flags use a store
					// named by the user id read back from UserInfo, which setUserId above must
					// already have filled.
					SPUtils.getInstance().put("sp_is_real_name", response.isRealNameAuthPassed());
					SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_WECHAT);
					SPUtils.getInstance().put("sp_url_cos_head", response.getCosFileHost());
					SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
					//保存是否绑定手机标记
					SPUtils.getInstance(UserInfo.getInstance().getUserId())
							.put("sp_bind_phone", response.getBindPhone());
					SessionManager.getInstance().finishAuthPage();
					//本地缓存性别
					if (response.getUserGender() != 0) {//0=保密 1=男 2=女
						// Gender 0 keeps any cached gender; 1 becomes "man", and any other nonzero
						// value, 2 included, becomes "women".
						UserInfo.getInstance().setGender(response.getUserGender() == 1 ? "man" : "women");
					}
					// Only newUserFlag 2 counts as returning. Any other value, for example 0, sets
					// sp_new_user to true, gives the user id to AdSdkManager and caches the WeChat
					// avatar and nickname.
					if (response.getNewUserFlag() != 2) {//第一次注册还没上传资料
						//标记新用户
						SPUtils.getInstance(UserInfo.getInstance().getUserId())
								.put("sp_new_user", true);
						//设置UserId
						AdSdkManager.getInstance().setUserId(response.getUserId() + "");
						SPUtils.getInstance().put("sp_wx_head", response.getWechatHeadUrl());
						SPUtils.getInstance().put("sp_wx_name", response.getWechatNickName());
						EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_success");
						// For new users, bindPhone 1 opens the bind-phone screen; any other value
						// opens the profile screen with the WeChat name, the avatar and the
						// bindPhone value.
						if (1 == response.getBindPhone()) {
							//绑定手机页面
							LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
						} else {
							PerfectPersonDataActivity.launchWithProfile(WXEntryActivity.this, response.getWechatNickName(),
									response.getWechatHeadUrl(), response.getBindPhone());
						}
					} else {//已登录过
						// Returning users see the bind-phone screen on bindPhone 2, not 1. Any
						// other value sets sp_new_user to false and opens HomeActivity.
						if (response.getBindPhone() == 2) {
							//绑定手机页面
							LoginBindPhoneActivity.Companion.start(WXEntryActivity.this);
						} else {
							//标记新用户
							SPUtils.getInstance(UserInfo.getInstance().getUserId())
									.put("sp_new_user", false);
							//跳转首页
							ActivityUtils.startActivity(HomeActivity.class);
						}
					}
					// Finishing once the next screen starts keeps this page off the back stack.
					finish();
				}
			}

			@Override
			public void onFailure(int errorCode, String resDesc) {
				loadingDialog.dismiss();
				// 1003 finishes and posts event 52, 1001 toasts and posts event 17, and any other
				// code toasts resDesc. All cases then track wx_register_fail and finish.
				if (errorCode == 1003) {
					WXEntryActivity.this.finish();
					EventBus.getDefault().post(new MessageEvent(52));
				} else if (errorCode == 1001) {//已经注销
					ToastUtils.showShort("该账号已经注销");
					EventBus.getDefault().post(new MessageEvent(17, "该账号已经注销"));
				} else {
					ToastUtils.showShort(resDesc);
				}
				EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", resDesc);
				finish();
			}

			@Override
			public void onServerFailure(int errorCode, String errorMsg) {
				// Base handling runs before the dialog is dismissed; then the failure is tracked
				// and event 17 is posted with a generic failure text.
				super.onServerFailure(errorCode, errorMsg);
				loadingDialog.dismiss();
				EventTracker.getInstance().trackEvent(WXEntryActivity.this, "wx_register_fail", errorMsg);
				EventBus.getDefault().post(new MessageEvent(17, "登录失败"));
				finish();
			}
		});
	}

	/**
	 * 绑定微信
	 */
	public void bindWechatAccount(String code) {
		// Sends request 82 with "userInfo" as its second argument and a map holding only the code.
		// All three outcomes dismiss the dialog, toast and finish; only success posts event 72.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("绑定中...");
		loadingDialog.show();
		ArrayMap<String, Object> params0 = new ArrayMap<>();
		params0.put("code", code);
		ApiClient.request(this, 82, "userInfo", params0,
				LoginResponse.class, new ResponseCallback<LoginResponse>() {
					@Override
					public void onSuccess(LoginResponse loginResponse) {
						ToastUtil.toastShortMessage("绑定成功");
						EventBus.getDefault().post(new MessageEvent(72));
						loadingDialog.dismiss();
						WXEntryActivity.this.finish();
					}

					@Override
					public void onFailure(int errorCode, String resDesc) {
						loadingDialog.dismiss();
						ToastUtil.toastShortMessage("绑定失败");
						WXEntryActivity.this.finish();
					}

					@Override
					public void onServerFailure(int errorCode, String errorMsg) {
						loadingDialog.dismiss();
						super.onServerFailure(errorCode, errorMsg);
						ToastUtil.toastShortMessage("绑定失败");
						WXEntryActivity.this.finish();
					}
				});
	}

	/**
	 * 封禁提示钩子
	 * @param record 封禁记录
	 */
	public void showBannedDialog14(BannedRecord record) {
		// Confirm and result are empty. Cancel finishes every activity and then ends the process
		// with System.exit(0).
		DialogHelper.getInstance().showBannedDialog(this, record, new BannedDialogCallback<Object>() {
			@Override
			public void onConfirm() {

			}

			@Override
			public void onResult(Object o) {

			}

			@Override
			public void cancel() {
				ActivityUtils.finishAllActivities();
				System.exit(0);
			}
		});
	}
}
