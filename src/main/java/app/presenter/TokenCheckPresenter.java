/*
 * Checks the signed-in user's token state and stores the account flags the server returns, and
 * also loads and updates the user profile, reporting to TokenCheckView. checkToken writes the same
 * SPUtils keys as HomePresenter.checkToken but then calls onTokenChecked, so a screen can wait
 * until the flags are stored before going on. updateUserBase shows failures as a toast directly
 * instead of passing them to the view.
 */
package app.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class TokenCheckPresenter extends BasePresenter<TokenCheckView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Fetches under code 69. The inner bean goes to showUserProfile and the server message to
     * onError.
     */
    public void loadUserProfile(LifecycleOwner owner) {
        ApiClient.get(owner, 69, UserProfileInfoResponse.class, new ResponseCallback<UserProfileInfoResponse>() {
            @Override
            public void onSuccess(UserProfileInfoResponse response) {
                mvpView.showUserProfile(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }

    /**
     * Sends params to "userBase" under code 10. Success is a bare onUserBaseUpdated. A failure
     * message is toasted through ToastUtil rather than passed to the view, so onError is not
     * called from here.
     */
    public void updateUserBase(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 10, "userBase", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onUserBaseUpdated();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.toastShortMessage(message);
            }
        });
    }

    /**
     * The params hold the user id read from UserInfo at call time, plus the caller's ipAddr and
     * regType, sent under code 37.
     */
    public void checkToken(LifecycleOwner owner, String ipAddr, int regType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("ipAddr", ipAddr);
        params.put("regType", regType);
        ApiClient.request(owner, 37, "userBase", params, CheckTokenBean.class, new ResponseCallback<CheckTokenBean>() {
            @Override
            public void onSuccess(CheckTokenBean response) {
                // Keys up to sp_model_enable go into the default SPUtils store, not keyed by user,
                // so each check overwrites them. The later keys go into a store named by the user
                // id, read again when the response arrives.
                SPUtils.getInstance().put("sp_is_restricted", response.getResponseBean().isUserRestricted());
                SPUtils.getInstance().put("sp_has_real_certification", response.getResponseBean().isRealityAuth());
                SPUtils.getInstance().put("sp_is_real_name", response.getResponseBean().isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_is_phone_verify", response.getResponseBean().isPhoneAuthRestrict());
                // Switches are compared with 1: a value of 1 stores true, while 0 or any other
                // value stores false.
                SPUtils.getInstance().put("sp_show_conversation_greet_fun", response.getResponseBean().getSayHelloSwitch() == 1);
                SPUtils.getInstance().put("sp_show_greet_fun", response.getResponseBean().getSayHelloSetting() == 1);
                SPUtils.getInstance().put("sp_model_enable", response.getResponseBean().isUserRestrictedPart());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_invite_url", response.getResponseBean().getInviteUrl());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_show_invite", response.getResponseBean().getShowInvite() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_invalid_mode", response.getResponseBean().getGuide() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_show_bling_box", response.getResponseBean().getNoteOpenSwitch() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_vip", response.getResponseBean().getBaseInfo().isVipChecked());
                // EventBus.getDefault().post runs only when the note switch or the invite flag is 1. With both off,
                // nothing is raised, even if they were on before.
                if (response.getResponseBean().getNoteOpenSwitch() == 1 || response.getResponseBean().getShowInvite() == 1) {
                    EventBus.getDefault().post(new MessageEvent(43));
                }
                // Runs last, after every preference write and the optional event, so when the view
                // reacts the flags are already in SPUtils. A failed check does not reach this
                // call.
                mvpView.onTokenChecked();
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
