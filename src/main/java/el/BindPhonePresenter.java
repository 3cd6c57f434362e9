/*
 * Drives the phone-binding screens through ApiClient requests. Every callback checks mvpView
 * first, so replies that arrive after detach are ignored. requestBind serves bindPhone,
 * oneKeyLogin and the not-yet-used branch of loginWithPhone, and it stores the phone on success. A
 * refused bind calls onLoginFailed and then onDirectLoginRequired, letting the view go on to
 * loginWithPhone with phoneAlreadyUsed set. That path signs in the owning account and saves its
 * session.
 */
package el;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.pelsatec.base.BasePresenter;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.App;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.Map;

import fj.AppConstants;
import live.LiveConfig;
import mj.EventTracker;

/**
 * Binding a phone number to the signed-in account. The code is sent with request 1 under
 * "userBase"; the number is bound with request 67 under "userLogin", either with phone and code
 * or with the one-key login token (accessToken). When the number already belongs to another
 * account (1014), that account can be signed in with request 4, as the phone login does.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    /** Sends a verification code to params' "phone". */
    public void sendVerifyCode(LifecycleOwner owner, Map<String, Object> params) {
        ApiClient.request(owner, 1, "userBase", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.onVerifyCodeSent();
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) mvpView.onLoginFailed(code, desc);
            }

            @Override
            public void onServerFailure(int code, String desc) {
                // super runs first so the base class's own handling is kept, and only then is the
                // view told.
                super.onServerFailure(code, desc);
                if (mvpView != null) mvpView.onError(desc);
            }
        });
    }

    /** Binds params' "phone" with its "verifyCode". */
    public void bindPhone(LifecycleOwner owner, Map<String, Object> params) {
        // bindPhone and oneKeyLogin send the same request and differ only in the params the caller
        // builds.
        requestBind(owner, params);
    }

    /** Binds the number behind the one-key login token (params: "accessToken", empty phone and code). */
    public void oneKeyLogin(LifecycleOwner owner, Map<String, Object> params) {
        requestBind(owner, params);
    }

    /**
     * With phoneAlreadyUsed the account that owns phone is signed in (phone, the code the server
     * gave for it and the anti-cheat token); otherwise phone is bound to the signed-in account.
     */
    public void loginWithPhone(LifecycleOwner owner, String phone, String verifyCode, String antiCheatToken,
                               boolean phoneAlreadyUsed) {
        // Nulls become "" and accessToken is left empty, matching the params of a manual bind.
        if (!phoneAlreadyUsed) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("phone", phone == null ? "" : phone);
            params.put("verifyCode", verifyCode == null ? "" : verifyCode);
            params.put("accessToken", "");
            requestBind(owner, params);
            return;
        }
        // The phone, code and channel are nested under "userLogin", beside the anti-cheat token.
        ArrayMap<String, Object> userLogin = new ArrayMap<>();
        userLogin.put("phone", phone);
        userLogin.put("verifyCode", verifyCode);
        userLogin.put("channelId", EventTracker.getChannel(App.getAppContext()));
        ArrayMap<String, Object> body = new ArrayMap<>();
        body.put("userLogin", userLogin);
        body.put("ydAntiCheatToken", antiCheatToken);
        ApiClient.loginRequest(owner, 4, body, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (mvpView == null) return;
                LoginResponse login = response.getResponseBean();
                // A reply without a bean counts as a failure with code -1 and the reply's
                // resultInfo.
                if (login == null) {
                    mvpView.onLoginFailed(-1, response.getResultInfo());
                    return;
                }
                // This is stored before the ban and closure checks, so it is updated even when the
                // sign-in does not complete.
                LiveConfig.liveOpenState = login.isLiveOpenState();
                // A ban is checked before a pending closure, and the session is saved only when
                // neither applies, so a banned or closing account is never stored.
                if (login.getBannedRecord() != null) {
                    mvpView.onAccountBanned(login.getBannedRecord());
                } else if (!TextUtils.isEmpty(login.getClosedDate())) {
                    mvpView.handleLoginResponse(login.getClosedDate(), login);
                } else {
                    saveSession(login, phone);
                    mvpView.onBindSuccess();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                if (mvpView != null) mvpView.onLoginFailed(code, desc);
            }

            @Override
            public void onServerFailure(int code, String desc) {
                super.onServerFailure(code, desc);
                if (mvpView != null) mvpView.onError(desc);
            }
        });
    }

    @Override
    public void onDetach() {
        // The view is told before super.onDetach, while it is still held.
        if (mvpView != null) mvpView.onViewDetached();
        super.onDetach();
    }

    private void requestBind(LifecycleOwner owner, Map<String, Object> params) {
        ApiClient.request(owner, 67, "userLogin", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The phone is read from the captured params. A one-key bind sends no phone, so
                // the stored phone is left unchanged.
                Object phone = params.get("phone");
                if (phone instanceof String && !TextUtils.isEmpty((String) phone)) {
                    UserInfo.getInstance().setPhone((String) phone);
                }
                if (mvpView != null) mvpView.onBindSuccess();
            }

            @Override
            public void onFailure(int code, String desc, String data) {
                if (mvpView == null) return;
                // Both view calls run on every refusal, not only on 1014, and a null data becomes
                // "".
                mvpView.onLoginFailed(code, desc);
                mvpView.onDirectLoginRequired(code, desc, data == null ? "" : data);
            }

            @Override
            public void onServerFailure(int code, String desc) {
                super.onServerFailure(code, desc);
                if (mvpView != null) mvpView.onError(desc);
            }
        });
    }

    /** Keeps the signed-in account, as the phone login does. */
    private static void saveSession(LoginResponse login, String phone) {
        UserInfo userInfo = UserInfo.getInstance();
        // The userId is set first because the per-user SPUtils instances below are keyed on
        // getUserId.
        userInfo.setUserId(String.valueOf(login.getUserId()));
        userInfo.setUserSig(login.getSinVal());
        userInfo.setToken(login.getToken());
        userInfo.setRegData(login.getRegDate());
        userInfo.setNewUserFlag(login.getNewUserFlag());
        userInfo.setPhone(phone);
        SPUtils.getInstance().put("sp_is_real_name", login.isRealNameAuthPassed());
        SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_PHONE);
        SPUtils.getInstance().put("sp_login_phone", phone);
        SPUtils.getInstance().put("sp_url_cos_head", login.getCosFileHost());
        SPUtils.getInstance().put("sp_url_cos_source_head", login.getGetSourceHost());
        // guide == 1 turns the per-user invalid mode on, and any other value turns it off.
        SPUtils.getInstance(userInfo.getUserId()).put("sp_is_invalid_mode", login.getGuide() == 1);
        SPUtils.getInstance(userInfo.getUserId()).put("sp_moment_enter_status", login.isMomentShow());
        // A gender of 0 leaves the stored gender as it was; 1 gives "man" and any other non-zero
        // value gives "women".
        if (login.getUserGender() != 0) {
            userInfo.setGender(login.getUserGender() == 1 ? "man" : "women");
        }
    }
}
