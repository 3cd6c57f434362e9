/*
 * Relays dialog callbacks to the home screen: confirm and cancel go to CallbackHelper, and results
 * go to HomeActivity.setFamilyList with the held activity.
 */
package app.home;

import com.zy.pelsatec.ui.home.HomeActivity;
import callback.CallbackHelper;
import callback.BannedDialogCallback;

import java.util.List;

public final class HomeListCallback implements BannedDialogCallback {
    public HomeListCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a List or null; anything else throws ClassCastException before the
        // activity sees it.
        HomeActivity.setFamilyList(this.activity, (List) result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final HomeActivity activity;
}
