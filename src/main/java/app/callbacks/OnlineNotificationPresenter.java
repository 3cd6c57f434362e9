/*
 * Presenter for online notifications: it reports a batch login notice to the server, loads online
 * users page by page, and reads a cached list from SharedPreferences. All results go to the
 * attached OnlineNotificationView. Server and transport failures both end in showLoadError, while
 * success of the batch report is not passed on. Paging is kept in currentPage, which every
 * loadOnlineUsers call sets before the request is sent.
 */
package app.callbacks;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.login.UserInfo;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.OnlineNotification;
import com.zy.pelsatec.model.responseBean.OnlineNotificationResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OnlineNotificationPresenter extends BasePresenter<OnlineNotificationView> {
    public int currentPage = 1;

    public void sendBatchLoginInfo(LifecycleOwner owner, String batchId, String userId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("batchId", batchId);
        // The given userId is the sender and the logged-in user the receiver.
        param.put("fromUserId", userId);
        param.put("toUserId", UserInfo.getInstance().getUserId());
        ApiClient.request(owner, 85, "sendLoginInfo", param, BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onServerFailure(int code, String msg) {
                // The base class's server-failure handling runs first, then the view shows its
                // error state.
                super.onServerFailure(code, msg);
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mvpView.showLoadError();
            }
        });
    }

    public void loadOnlineUsers(LifecycleOwner owner, final boolean isRefresh) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        // Set before sending: a refresh requests page 1, otherwise the previous value plus one.
        // After pages 1 and 2 the next call asks for 3, whatever the outcome of earlier calls.
        currentPage = isRefresh ? 1 : currentPage + 1;
        param.put("page", currentPage);
        param.put("userId", UserInfo.getInstance().getUserId());
        ApiClient.request(owner, 84, "userInfo", param, OnlineNotificationResponse.class, new ResponseCallback<OnlineNotificationResponse>() {
            @Override
            public void onSuccess(OnlineNotificationResponse response) {
                mvpView.showOnlineNotifications(response.getResponseBean().getBaseData(), isRefresh);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mvpView.showLoadError();
            }
        });
    }

    public void loadOnlineListFromCache() {
        List<OnlineNotification.OnlineUserBean> onlineList = new ArrayList<>();
        //先读缓存
        String onlineListString = SPUtils.getInstance().getString("sp_online_list" + UserInfo.getInstance().getUserId());
        if (!StringUtils.isEmpty(onlineListString)) {
            onlineList = GsonUtils.fromJson(onlineListString, new TypeToken<List<OnlineNotification.OnlineUserBean>>() {
            }.getType());
        }
        mvpView.showCachedOnlineUsers(onlineList);
    }

    @Override
    public void handleApiError(Exception e) {

    }
}
