/*
 * Screen contract for profile setup: supplies gender, birthday and nickname, and receives save,
 * invite-binding, token-check and failure results.
 */
package app.login;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.CheckTokenBean;

/**
 * Profile / personal info view.
 */
public interface ProfileView extends MvpView {

    int getGender();

    String getBirthday();

    String getNickName();

    void onProfileSaved();

    void showInviteError(boolean isRebind, String message);

    void onTokenChecked(CheckTokenBean tokenBean);

    void onInviteBound(boolean isRebind);

    void onSaveFailed();
}
