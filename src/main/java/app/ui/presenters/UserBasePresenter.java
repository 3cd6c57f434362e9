/*
 * Fetches the user's base record and caches its account flags for the rest of the app. The request
 * carries the current user id with the caller's IP address and registration type. On success, the
 * flags go to SPUtils, some to the default store and some to a store named by the user id. An
 * event may then be posted, and the view is told that loading finished. A failure does nothing, so
 * onUserBaseLoaded is not called.
 */
package app.ui.presenters;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;

public class UserBasePresenter extends BasePresenter<UserInfoView> {

    public void fetchUserBase(LifecycleOwner owner, String ipAddr, int regType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("ipAddr", ipAddr);
        params.put("regType", regType);
        // Sent under code 37 as userBase, parsed into CheckTokenBean.
        ApiClient.request(owner, 37, "userBase", params, CheckTokenBean.class, new ResponseCallback<CheckTokenBean>() {
            @Override
            public void onSuccess(CheckTokenBean response) {
                SPUtils.getInstance().put("sp_is_restricted", response.getResponseBean().isUserRestricted());
                SPUtils.getInstance().put("sp_has_real_certification", response.getResponseBean().isRealityAuth());
                SPUtils.getInstance().put("sp_is_real_name", response.getResponseBean().isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_is_phone_verify", response.getResponseBean().isPhoneAuthRestrict());
                // Integer switches become booleans by comparing with 1: a sayHelloSwitch of 1
                // stores true, and 0 or any other value stores false.
                SPUtils.getInstance().put("sp_show_conversation_greet_fun", response.getResponseBean().getSayHelloSwitch() == 1);
                SPUtils.getInstance().put("sp_show_greet_fun", response.getResponseBean().getSayHelloSetting() == 1);
                SPUtils.getInstance().put("sp_model_enable", response.getResponseBean().isUserRestrictedPart());
                // From here on values go to the per-user store, so another account on the same
                // device does not read them.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_invite_url", response.getResponseBean().getInviteUrl());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_show_invite", response.getResponseBean().getShowInvite() == 1);

                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_invalid_mode", response.getResponseBean().getGuide() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_show_bling_box", response.getResponseBean().getNoteOpenSwitch() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_vip", response.getResponseBean().getBaseInfo().isVipChecked());
                // Reached only after every write above, so anything the event or view callback
                // triggers that reads these keys sees the new values; event 43 is posted when
                // either switch equals 1.
                if (response.getResponseBean().getNoteOpenSwitch() == 1 || response.getResponseBean().getShowInvite() == 1) {
                    EventBus.getDefault().post(new MessageEvent(43));
                }
                mvpView.onUserBaseLoaded();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void handleApiError(Exception e) { }
}
