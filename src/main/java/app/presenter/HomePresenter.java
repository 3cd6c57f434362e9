/*
 * Runs the home screen's network work. Each public method starts one call and routes the result to
 * the HomeView held in mvpView. Most calls go through ApiClient with the caller's LifecycleOwner
 * passed along. Profile and daily-data loads hand the response bean to the view, while
 * updateUserBase and submitInterview report success or failure. uploadImage uses CosUploader
 * instead of ApiClient. checkToken stores account flags in SPUtils preferences rather than calling
 * the view. The methods keep no fields of their own besides mvpView, so they can be called in any
 * order.
 */
package app.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.business.DailyWholeData;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import upload.CosUploader;

import java.io.File;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Fetches under code 69 as UserProfileInfoResponse. Success passes only the inner response
     * bean to showUserProfile. Failure passes the server message to onError and ignores the
     * numeric code.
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
     * Same shape as loadUserProfile, but requests code 185 as DailyWholeData and hands its bean to
     * showDailyData.
     */
    public void loadDailyData(LifecycleOwner owner) {
        ApiClient.get(owner, 185, DailyWholeData.class, new ResponseCallback<DailyWholeData>() {
            @Override
            public void onSuccess(DailyWholeData response) {
                mvpView.showDailyData(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onError(message);
            }
        });
    }

    /**
     * Sends params to "userBase" under code 10. Unlike the loads, the whole BaseResponse goes to
     * onUserBaseUpdated, and failures go to onUserBaseError instead of onError, so the view can
     * tell an update error from a load error.
     */
    public void updateUserBase(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 10, "userBase", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onUserBaseUpdated(response);
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onUserBaseError(message);
            }
        });
    }

    /**
     * The request carries the current user id from UserInfo, read at call time, plus the caller's
     * ipAddr and regType, sent under code 37.
     */
    public void checkToken(LifecycleOwner owner, String ipAddr, int regType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("ipAddr", ipAddr);
        params.put("regType", regType);
        ApiClient.request(owner, 37, "userBase", params, CheckTokenBean.class, new ResponseCallback<CheckTokenBean>() {
            @Override
            public void onSuccess(CheckTokenBean response) {
                // The flags are split across two stores. Keys up to sp_model_enable go into the
                // default SPUtils store, which is not keyed by user, so each check overwrites them
                // whichever account made it. The keys after that go into a store named by the user
                // id, which is read again when the response arrives, so each account keeps its own
                // copy.
                SPUtils.getInstance().put("sp_is_restricted", response.getResponseBean().isUserRestricted());
                SPUtils.getInstance().put("sp_has_real_certification", response.getResponseBean().isRealityAuth());
                SPUtils.getInstance().put("sp_is_real_name", response.getResponseBean().isRealNameAuthPassed());
                SPUtils.getInstance().put("sp_is_phone_verify", response.getResponseBean().isPhoneAuthRestrict());
                // Integer switches become booleans by comparing with 1: a value of 1 stores true,
                // while 0, 2 or any other value stores false.
                SPUtils.getInstance().put("sp_show_conversation_greet_fun", response.getResponseBean().getSayHelloSwitch() == 1);
                SPUtils.getInstance().put("sp_show_greet_fun", response.getResponseBean().getSayHelloSetting() == 1);
                SPUtils.getInstance().put("sp_model_enable", response.getResponseBean().isUserRestrictedPart());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_invite_url", response.getResponseBean().getInviteUrl());
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_show_invite", response.getResponseBean().getShowInvite() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_invalid_mode", response.getResponseBean().getGuide() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_show_bling_box", response.getResponseBean().getNoteOpenSwitch() == 1);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_vip", response.getResponseBean().getBaseInfo().isVipChecked());
                // The event is posted only after every preference write above, so a subscriber
                // that reads these keys sees the values from this response.
                if (response.getResponseBean().getNoteOpenSwitch() == 1 || response.getResponseBean().getShowInvite() == 1) {
                    EventBus.getDefault().post(new MessageEvent(43));
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * The file is checked locally first; a null or missing file is reported through onError and
     * the method returns without contacting CosUploader.
     */
    public void uploadImage(File file) {
        if (file == null || !file.exists()) {
            mvpView.onError("文件不存在");
            return;
        }
        // Callbacks are moved to the UI thread with ThreadUtils before they touch mvpView, so the
        // view is updated on that thread whichever thread the uploader calls back on.
        CosUploader.getInstance().uploadFile(file, new CosUploader.UploadCallback() {
            // Only the single-key success and the failure callbacks reach the view; a multi-key
            // result is not forwarded.
            @Override
            public void cosUploadSuccess(List<String> cosKeyList) {
            }

            @Override
            public void cosUploadFail() {
                ThreadUtils.runOnUiThread(() -> onUploadFailed());
            }

            @Override
            public void cosUploadSuccess(String cosKey) {
                ThreadUtils.runOnUiThread(() -> onUploadSucceeded(cosKey));
            }

            private void onUploadSucceeded(String imgUrl) {
                mvpView.onImageUploaded(imgUrl);
            }

            // Failure hides the loading indicator and shows a prompt to pick another image,
            // whereas success only calls onImageUploaded with the key, so ending any loading state
            // there is up to the view.
            private void onUploadFailed() {
                mvpView.hideLoading();
                mvpView.showMessage("图片上传失败,请重新选择图片");
            }
        });
    }

    /**
     * Posts params to "userInterview" under code 75. Success gives the view no payload, and a
     * failure message goes to showMessage rather than onError.
     */
    public void submitInterview(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 75, "userInterview", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onInterviewSubmitted();
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
            }
        });
    }
}
