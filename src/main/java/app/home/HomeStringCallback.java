/*
 * Relays dialog callbacks to the home screen: confirm and cancel go to CallbackHelper, and a
 * result is passed to HomeActivity.startCallFromActivity with the held activity.
 */
package app.home;

import com.zy.pelsatec.ui.home.HomeActivity;

import callback.CallbackHelper;
import callback.BannedDialogCallback;

public final class HomeStringCallback implements BannedDialogCallback {
    public HomeStringCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        // A non-String result throws ClassCastException here.
        HomeActivity.startCallFromActivity(this.activity, (String) result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final HomeActivity activity;
}
