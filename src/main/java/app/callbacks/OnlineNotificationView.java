/*
 * Callbacks through which OnlineNotificationPresenter delivers a loaded page of online
 * notifications, a cached online-user list, or a load error to the screen.
 */
package app.callbacks;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.OnlineNotification;
import com.zy.pelsatec.model.responseBean.OnlineNotificationResponse;

import java.util.List;

public interface OnlineNotificationView extends MvpView {
    void showOnlineNotifications(List<OnlineNotificationResponse.OnlineNotification> baseData, boolean isRefresh);

    void showCachedOnlineUsers(List<OnlineNotification.OnlineUserBean> onlineUserList);

    void showLoadError();
}
