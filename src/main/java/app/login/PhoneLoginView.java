/*
 * Screen contract for phone login: supplies the typed phone and code, and receives code-send
 * results, login failures, account states, and the new-versus-returning user route.
 */
package app.login;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;

/**
 * Phone login view interface.
 */
public interface PhoneLoginView extends MvpView {

    String getPhone();

    String getVerifyCode();

    void onCodeSent();

    void onCodeSendFailed(String message);

    void onLoginFailed(String message);

    void onAccountCancelled();

    void onAccountClosed(String closedDate, LoginResponse responseBean);

    void onAccountBanned(BannedRecord bannedRecord);

    void navigateToPerfectData();

    void onReturningUser();
}
