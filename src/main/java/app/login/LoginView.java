/*
 * Callbacks through which the token login presenter reports a failed login, a returning user, or a
 * closed or banned account.
 */
package app.login;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;

/**
 * Login view interface.
 */
public interface LoginView extends MvpView {

    void onLoginError();

    void onReturningUser();

    void onAccountClosed(String closedDate, LoginResponse responseBean);

    void onAccountBanned(BannedRecord bannedRecord);
}
