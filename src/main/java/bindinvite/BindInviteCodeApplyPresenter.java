/*
 * Sends the two requests of the invite-bind form and hands each reply to the attached view.
 * bindView loads the day's remaining binds, and bindInvite submits the caller's params map as the
 * application. Both use the same request name and differ only by code. Every callback first checks
 * isViewAttached, so replies that arrive after the view is detached are dropped.
 */
package bindinvite;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding an invitee to the user by application: the binds left today (343 "bindInviteReq" {}) and
 * the application itself (344 "bindInviteReq" {parentUserId, userId, userNickName, userGender,
 * userRegDate, imgUrls, remark}). These codes are this class's own.
 */
public class BindInviteCodeApplyPresenter extends BasePresenter<BindInviteCodeApplyView> {
    public static final int CODE_BIND_INFO = 343;
    public static final int CODE_BIND_APPLY = 344;

    /** Loads the binds left today for the form. */
    public void bindView(LifecycleOwner owner) {
        ApiClient.request(owner, CODE_BIND_INFO, "bindInviteReq", new HashMap<String, Object>(), JsonObject.class,
                new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (isViewAttached()) {
                            // A null reply is passed on as an empty string, so the view always
                            // gets a string to parse.
                            mvpView.showBindInfo(data == null ? "" : data.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (isViewAttached()) {
                            mvpView.showMessage(desc);
                        }
                    }
                });
    }

    /**
     * Shows the loading indicator before the request. Each of the three reply paths hides it
     * again, so any new path must do the same or the indicator stays up.
     */
    public void bindInvite(LifecycleOwner owner, Map<String, Object> params) {
        mvpView.showLoading();
        ApiClient.request(owner, CODE_BIND_APPLY, "bindInviteReq", params, JsonObject.class,
                new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (isViewAttached()) {
                            mvpView.hideLoading();
                            mvpView.onBindSuccess(data == null ? "" : data.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc, String data) {
                        if (isViewAttached()) {
                            mvpView.hideLoading();
                            // A failure carrying data reaches the view with its code, message and
                            // raw data, while onServerFailure below only shows its message.
                            mvpView.onBindFailed(code, desc, data);
                        }
                    }

                    @Override
                    public void onServerFailure(int code, String desc) {
                        if (isViewAttached()) {
                            mvpView.hideLoading();
                            mvpView.showMessage(desc);
                        }
                    }
                });
    }
}
