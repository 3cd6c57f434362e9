package splash;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CheckUpdateResponse;
import com.zy.pelsatec.model.responseBean.LoginResponse;

/**
 * The splash screen as its presenter sees it: privacy consent, update prompt and download
 * progress, the routing decision, and the ban notice for a returning user.
 */
public interface SplashView extends MvpView {
    void showProtocolDialog();

    void showUpdateDialog(CheckUpdateResponse response);

    void showUpdateProgress(int progress);

    void updateProgressText(String text);

    void onTimeout();

    void goToHome();

    void handleLoginResponse(String closedDate, LoginResponse loginResponse);
}
