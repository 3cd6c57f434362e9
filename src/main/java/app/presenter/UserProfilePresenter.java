/*
 * Loads and updates the user's profile for a profile screen through ApiClient, reporting to
 * UserProfileView. Only the update calls hideLoading; the load reports just the bean or the error.
 */
package app.presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {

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
     * Sent to "userBase" under code 10. Both outcomes call hideLoading after their first callback,
     * so the indicator ends whether the update succeeds or fails. A failure shows the server
     * message instead of calling onError.
     */
    public void updateUserBase(LifecycleOwner owner, ArrayMap<String, Object> params) {
        ApiClient.request(owner, 10, "userBase", params, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onUserBaseUpdated();
                mvpView.hideLoading();

            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showMessage(message);
                mvpView.hideLoading();
            }
        });
    }
}
