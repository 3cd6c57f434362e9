/*
 * Saves a logged-in user's profile and avatar, binds invite codes and checks a login token,
 * sending each request under the current UserInfo user id and reporting back through a
 * ProfileView. Saving is a chain. The profile request stores gender, nickname, birthday and invite
 * data. It then uploads a local avatar file through CosUploader and saves the resulting URL, saves
 * a given head URL, or finishes at once. saveUserHead is the shared last step of both avatar paths
 * and calls onProfileSaved only after its own request succeeds.
 */
package app.login;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;
import com.zy.pelsatec.model.responseBean.StoreUserHeadResponse;
import com.zy.pelsatec.model.responseBean.StoreUserInfoResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.AppLogger;

import java.io.File;
import java.util.List;

import upload.CosUploader;

/**
 * Profile / personal info presenter.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {
    /**
     * Prefix for the avatar upload log line in uploadAvatar.
     */
    public final String logTag = ProfilePresenter.class.getSimpleName();

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Binds an invite code to the current user; isRebind is not sent, only passed back unchanged
     * to the view on success and on failure.
     */
    public void bindInviteCode(LifecycleOwner owner, String code, boolean isRebind) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("inviteCode", code);
        ApiClient.request(owner, 43, "userBase", map, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.e("请求成功", "绑定邀请码成功");
                mvpView.onInviteBound(isRebind);
            }

            @Override
            public void onFailure(int code, String desc) {
                mvpView.showInviteError(isRebind, desc);
            }
        });
    }

    /**
     * Sends the token under the "ipAddr" key and the login type as "regType"; the view hears only
     * of a success whose response holds base info, and a failure does nothing.
     */
    public void checkTokenInfo(LifecycleOwner owner, String token, int loginType) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("ipAddr", token);
        map.put("regType", loginType);
        ApiClient.request(owner, 37, "userBase", map, CheckTokenBean.class, new ResponseCallback<CheckTokenBean>() {
            @Override
            public void onSuccess(CheckTokenBean response) {
                if (response.getResponseBean().getBaseInfo() != null) {
                    mvpView.onTokenChecked(response);
                }
            }

            @Override
            public void onFailure(int code, String desc) {

            }
        });
    }

    /**
     * Final step of both avatar paths: on success it marks auto-login, sets the avatar, stamps the
     * current time into the per-user "sp_sing_time" entry, then tells the view the profile is
     * saved.
     */
    public void saveUserHead(LifecycleOwner owner, String headUrl) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("headImgUrl", headUrl);
        ApiClient.request(owner, 6, "userBase", map, StoreUserHeadResponse.class, new ResponseCallback<StoreUserHeadResponse>() {
            @Override
            public void onSuccess(StoreUserHeadResponse response) {
                UserInfo.getInstance().setAutoLogin(true);
                UserInfo.getInstance().setAvatar(headUrl);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_sing_time", System.currentTimeMillis());
                mvpView.onProfileSaved();
            }

            @Override
            public void onFailure(int code, String desc) {
                mvpView.showMessage(desc);
                mvpView.onSaveFailed();
            }
        });
    }

    /**
     * Saves profile fields, then uploads the file if one is given; with a null file it stamps the
     * save time itself and finishes, as saveUserHead does at the end of the upload path.
     */
    public void saveProfileWithFile(LifecycleOwner owner, File file, int inviteType, String inviteCode) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("gender", mvpView.getGender());
        map.put("nickName", mvpView.getNickName());
        map.put("birthday", mvpView.getBirthday());
        map.put("inviteType", inviteType);
        // The invite code is sent only when non-null and non-empty; inviteType is always sent.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        ApiClient.request(owner, 5, "userBase", map, StoreUserInfoResponse.class, new ResponseCallback<StoreUserInfoResponse>() {
            @Override
            public void onSuccess(StoreUserInfoResponse response) {
                // Gender and nickname are read from the view again here, not from the request map;
                // gender 1 maps to "man" and any other value, including 0, to "women".
                UserInfo.getInstance().setGender(mvpView.getGender() == 1 ? "man" : "women");
                UserInfo.getInstance().setName(mvpView.getNickName());

                if (file != null) {
                    uploadAvatar(owner, file);
                } else {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_sing_time", System.currentTimeMillis());
                    mvpView.onProfileSaved();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                mvpView.onSaveFailed();
                // Code 19 shows an invite error with isRebind true only for inviteType 0, e.g.
                // inviteType 1 gives false; other codes show desc. onSaveFailed runs first in both
                // cases.
                if (code == 19) {
                    mvpView.showInviteError(inviteType == 0, desc);
                } else {
                    mvpView.showMessage(desc);
                }
            }
        });
    }

    /**
     * Same profile request as saveProfileWithFile, but success always chains to saveUserHead with
     * the given URL, so the view hears onProfileSaved only after that second request succeeds.
     */
    public void saveProfileWithHeadUrl(LifecycleOwner owner, String headUrl, int inviteType, String inviteCode) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("gender", mvpView.getGender());
        map.put("nickName", mvpView.getNickName());
        map.put("birthday", mvpView.getBirthday());
        map.put("inviteType", inviteType);
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        ApiClient.request(owner, 5, "userBase", map, StoreUserInfoResponse.class, new ResponseCallback<StoreUserInfoResponse>() {
            @Override
            public void onSuccess(StoreUserInfoResponse response) {
                UserInfo.getInstance().setGender(mvpView.getGender() == 1 ? "man" : "women");
                UserInfo.getInstance().setName(mvpView.getNickName());
                saveUserHead(owner, headUrl);
            }

            @Override
            public void onFailure(int code, String desc) {
                mvpView.onSaveFailed();
                if (code == 19) {
                    mvpView.showInviteError(inviteType == 0, desc);
                } else {
                    mvpView.showMessage(desc);
                }
            }
        });
    }

    /**
     * Uploads through the CosUploader singleton; on success the returned URL goes to saveUserHead,
     * on failure the view gets onSaveFailed.
     */
    public void uploadAvatar(LifecycleOwner owner, File file) {
        CosUploader cosUploader = CosUploader.getInstance();
        cosUploader.uploadFile(file, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(List<String> list) {

            }

            @Override
            public void cosUploadSuccess(String cosUrl) {
                AppLogger.e(logTag + "/upLoadHead/" + cosUrl);

                // Sets the avatar now; saveUserHead sets the same URL again once its request
                // succeeds.
                UserInfo.getInstance().setAvatar(cosUrl);
                saveUserHead(owner, cosUrl);
            }

            @Override
            public void cosUploadFail() {
                // Reports failure only when a view is still set.
                if (mvpView != null) mvpView.onSaveFailed();

            }
        });
    }
}
