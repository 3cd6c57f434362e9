/*
 * Callbacks through which CloseFriendsPresenter delivers friend pages, load failures and a changed
 * target-user state to the screen.
 */
package app.callbacks;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CloseFriendsResponse;

import java.util.List;

public interface CloseFriendsView extends MvpView {
    void showCloseFriends(List<CloseFriendsResponse.UserNetizen> userNetizen, boolean isRefresh);

    void showLoadFailed();

    void onTargetUserStateChanged(int currentState);
}
