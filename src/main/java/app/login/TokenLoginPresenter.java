/*
 * Logs a user in with an access token and an anti-cheat token and reports results to a LoginView.
 * A ban record is checked before a closed date. Only when neither is present are the UserInfo
 * singleton and SPUtils stores filled. New users are sent straight to PerfectPersonDataActivity
 * from here, while returning users go to onReturningUser. Every failure ends in onLoginError.
 */
package app.login;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.App;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.LoginResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.ui.login.PerfectPersonDataActivity;

import live.LiveConfig;

import fj.AppConstants;

import org.greenrobot.eventbus.EventBus;

import mj.EventTracker;

/**
 * Token登录
 */
public class TokenLoginPresenter extends BasePresenter<LoginView> {

    /**
     * The body nests tokenType 1, the access token and the channel id under "userLogin", with the
     * anti-cheat token at the top level.
     */
    public void loginByToken(LifecycleOwner owner,String token,String antiCheatToken) {
        ArrayMap<String, Object> userLoginMap = new ArrayMap<>();
        userLoginMap.put("tokenType", 1);
        userLoginMap.put("accessToken", token);
        userLoginMap.put("channelId", EventTracker.getChannel(App.getAppContext()));

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userLogin", userLoginMap);
        map.put("ydAntiCheatToken", antiCheatToken);

        ApiClient.loginRequest(owner, 2, map, LoginResponse.class, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                LoginResponse loginResponse = response.getResponseBean();
                // If both a ban record and a closed date are present, only onAccountBanned runs
                // and no session is stored.
                if (loginResponse.getBannedRecord() != null) {
                    mvpView.onAccountBanned(loginResponse.getBannedRecord());
                } else if (!TextUtils.isEmpty(loginResponse.getClosedDate())) {
                    mvpView.onAccountClosed(loginResponse.getClosedDate(), loginResponse);
                } else {
                    // Runs before setUserId, so it names the store by the id from the response of
                    // this login, as the per-user writes below do.
                    SPUtils.getInstance(String.valueOf(loginResponse.getUserId())).put("sp_bind_phone", 0);
                    UserInfo.getInstance().setUserId(String.valueOf(loginResponse.getUserId()));
                    UserInfo.getInstance().setUserSig(loginResponse.getSinVal());
                    UserInfo.getInstance().setToken(loginResponse.getToken());
                    UserInfo.getInstance().setRegData(loginResponse.getRegDate());
                    UserInfo.getInstance().setNewUserFlag(loginResponse.getNewUserFlag());
                    SPUtils.getInstance().put("sp_is_real_name", loginResponse.isRealNameAuthPassed());
                    SPUtils.getInstance().put("sp_last_login", AppConstants.LAST_LOGIN_TOKEN);
                    SPUtils.getInstance().put("sp_url_cos_head", loginResponse.getCosFileHost());
                    SPUtils.getInstance().put("sp_url_cos_source_head", loginResponse.getGetSourceHost());
                    // Per-user store named by the id just set on UserInfo; a guide value of 1
                    // gives true, anything else false.
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_invalid_mode", loginResponse.getGuide() == 1);
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_moment_enter_status", loginResponse.isMomentShow());
                    // Gender 0 keeps the existing UserInfo gender; 1 gives "man" and any other
                    // non-zero value, e.g. 2, gives "women".
                    if (loginResponse.getUserGender() != 0){
                        UserInfo.getInstance().setGender(loginResponse.getUserGender() == 1 ? "man" : "women");
                    }

                    // Only flag 2 counts as returning; any other value, e.g. 0, marks a new user,
                    // clears sp_wx_head and sp_wx_name, and starts PerfectPersonDataActivity
                    // directly rather than through the view.
                    if (loginResponse.getNewUserFlag() != 2) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", true);
                        SPUtils.getInstance().remove("sp_wx_head");
                        SPUtils.getInstance().remove("sp_wx_name");
                        ActivityUtils.startActivity(PerfectPersonDataActivity.class);
                    } else {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);
                        mvpView.onReturningUser();
                    }
                    // Set only on this path and after the navigation call, so banned or closed
                    // responses leave the live switch as it was.
                    LiveConfig.liveOpenState = loginResponse.isLiveOpenState();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                // 1003 posts MessageEvent 52 on the default EventBus instead of showing text;
                // other codes show desc. onLoginError follows in every case.
                if (code == 1003){
                    EventBus.getDefault().post(new MessageEvent(52));
                }else if (code == 1001){
                    mvpView.showMessage(desc);
                } else {
                    mvpView.showMessage(desc);
                }
                mvpView.onLoginError();
            }

            @Override
            public void onServerFailure(int code, String desc) {
                // Base handling runs first; no message is shown here, only onLoginError.
                super.onServerFailure(code, desc);
                mvpView.onLoginError();
            }
        });
    }

    /**
     * Empty; failures arrive through the callback above.
     */
    @Override
    public void handleApiError(Exception e) {

    }
}
