/*
 * Callbacks for UserProfilePresenter: the loaded profile bean and a bare signal after an update.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;

public interface UserProfileView extends MvpView {

    void showUserProfile(UserProfileInfoResponse response);
    
    void onUserBaseUpdated();
}
