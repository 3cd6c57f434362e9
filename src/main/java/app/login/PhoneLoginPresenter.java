/*
 * Requests a phone verification code and logs a user in with the phone and that code, reading
 * inputs from a PhoneLoginView and reporting each outcome back to it. loginByPhone nests the
 * phone, code and channel id in a body with an anti-cheat token. On success it checks for a ban,
 * then a closed account. Otherwise it stores the session in the UserInfo singleton and SPUtils
 * stores, then routes new users to profile completion and returning users to onReturningUser. Both
 * requests record a tracking event on every outcome under a fixed event name per button.
 */
package app.login;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.PointReporter;

import live.LiveConfig;

import fj.AppConstants;

import mj.EventTracker;

/**
 * 手机号登录
 */
public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {

    /**
     * Builds the request body: an inner "userLogin" map holding phone, code and the channel id
     * from EventTracker, with the anti-cheat token beside it at the top level.
     */
    public void loginByPhone(LifecycleOwner owner, String antiCheatToken) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("phone", mvpView.getPhone());
        map.put("verifyCode", mvpView.getVerifyCode());
        map.put("channelId", EventTracker.getChannel(App.getAppContext()));

        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("userLogin", map);
        body.put("ydAntiCheatToken", antiCheatToken);

        ApiClient.loginRequest(owner, 4, body, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "success");
                // The success is tracked before any view call, so the event is recorded even for
                // banned or closed accounts.
                PointReporter.INSTANCE.trackEvent("login_phonenext_click", map);

                mvpView.hideLoading();
                LoginResponse loginResponse = response.getResponseBean();
                // Set before the branch, so the live switch is applied even when the account turns
                // out banned or closed.
                LiveConfig.liveOpenState = loginResponse.isLiveOpenState();
                // A ban record takes priority: if a response carries both a ban record and a
                // closed date, only onAccountBanned runs and no session data is stored.
                if (loginResponse.getBannedRecord() != null) {
                    mvpView.onAccountBanned(loginResponse.getBannedRecord());
                } else if (!TextUtils.isEmpty(loginResponse.getClosedDate())) {
                    mvpView.onAccountClosed(loginResponse.getClosedDate(), loginResponse);
                } else {
                    // Runs before setUserId, so it names the store by the id from the response of
                    // this login.
                    SPUtils.getInstance(String.valueOf(loginResponse.getUserId())).put("sp_bind_phone", 0);
                    UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                    UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                    UserInfo.getInstance().setToken(loginResponse.getToken());
                    UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                    // The phone is read from the view again when the response arrives, not taken
                    // from the request map.
                    UserInfo.getInstance().setPhone(mvpView.getPhone());
                    SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_PHONE);
                    SPUtils.getInstance().put("sp_login_phone", mvpView.getPhone());
                    SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                    // Per-user store named by the id just set on UserInfo; a guide value of 1
                    // becomes true, any other value false.
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_invalid_mode", loginResponse.getGuide() == 1);
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_moment_enter_status", loginResponse.isMomentShow());
                    SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                    // Gender 0 leaves the UserInfo gender untouched; 1 maps to "man" and any other
                    // non-zero value, for example 2, to "women".
                    if (loginResponse.getUserGender() != 0) {
                        UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                    }
                    // Only a flag of exactly 2 counts as a returning user; any other value, such
                    // as 0 or 1, marks the user new, clears the shared sp_wx_head and sp_wx_name
                    // entries and asks the view to open profile completion.
                    if (loginResponse.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        SPUtils.getInstance().remove("sp_wx_head");
                        SPUtils.getInstance().remove("sp_wx_name");
                        mvpView.navigateToPerfectData();
                    } else {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                        mvpView.onReturningUser();
                    }
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "fail");
                map.put("result_detail", desc);
                PointReporter.INSTANCE.trackEvent("login_phonenext_click", map);

                // onLoginFailed always runs first, then exactly one message or callback chosen by
                // the code.
                mvpView.onLoginFailed(desc);
                // 1003 goes to onAccountCancelled and 1001 to a fixed notice; any other code shows
                // desc, or, when desc is empty, a fixed prefix plus the code, e.g. code 500 gives
                // the prefix followed by 500.
                if (code == 1003) {
                    mvpView.onAccountCancelled();
                } else if (code == 1001) {
                    mvpView.showMessage("该账号已经注销");
                } else {
                    mvpView.showMessage(TextUtils.isEmpty(desc) ? "请求异常：" + code : desc);
                }
            }

            @Override
            public void onServerFailure(int code, String desc) {
                // The base callback handles the failure first; then the failure is tracked and a
                // fixed network notice is shown with the code appended.
                super.onServerFailure(code, desc);

                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "fail");
                map.put("result_detail", desc);
                PointReporter.INSTANCE.trackEvent("login_phonenext_click", map);

                mvpView.onLoginFailed(desc);
                mvpView.showMessage("登录异常，请检查网络" + code);
            }
        });
    }

    /**
     * Requests a verification code for the phone currently in the view; each outcome notifies the
     * view first, then tracks the click under its own event name.
     */
    public void sendVerifyCode(LifecycleOwner owner) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("phone", mvpView.getPhone());
        ApiClient.request(owner, 1, "userBase", map, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(int code, String desc) {
                mvpView.onCodeSendFailed(desc);
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "fail");
                map.put("result_detail", desc);
                PointReporter.INSTANCE.trackEvent("login_phonecode_click", map);
            }

            @Override
            public void onServerFailure(int code, String desc) {
                super.onServerFailure(code, desc);
                mvpView.onCodeSendFailed(desc);
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "fail");
                map.put("result_detail", desc);
                PointReporter.INSTANCE.trackEvent("login_phonecode_click", map);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onCodeSent();
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("result", "success");
                PointReporter.INSTANCE.trackEvent("login_phonecode_click", map);
            }
        });
    }

    /**
     * Empty: this presenter reports request failures through the callbacks above.
     */
    @Override
    public void handleApiError(Exception e) {
    }
}
