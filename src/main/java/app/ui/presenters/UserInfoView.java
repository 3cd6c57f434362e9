/*
 * Single callback signalling that the user's base record was fetched and cached.
 */
package app.ui.presenters;

import com.pelsatec.base.MvpView;

public interface UserInfoView extends MvpView {
    void onUserBaseLoaded();
}
