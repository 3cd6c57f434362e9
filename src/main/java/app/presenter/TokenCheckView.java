/*
 * Callbacks for TokenCheckPresenter: the profile bean, a bare update signal, and a signal that the
 * token flags have been stored.
 */
package app.presenter;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.UserProfileInfoResponse;

public interface TokenCheckView extends MvpView {

    void showUserProfile(UserProfileInfoResponse response);

    void onUserBaseUpdated();

    void onTokenChecked();
}
