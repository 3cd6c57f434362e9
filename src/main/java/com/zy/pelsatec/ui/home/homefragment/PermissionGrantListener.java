/*
 * Links the permission tip dialog back to HomeNearbyPresenter. Cancel and confirm are passed to
 * CallbackHelper along with this listener. onResult calls requestLocationPermission with the
 * stored dialog and activity and casts extra to String. The three fields are set once in the
 * constructor and never change.
 */
package com.zy.pelsatec.ui.home.homefragment;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.pelsatec.dialogs.PermissionTipDialog;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class PermissionGrantListener implements BannedDialogCallback {

    public final HomeNearbyPresenter presenter;
    public final PermissionTipDialog dialog;
    public final AppCompatActivity activity;

    public PermissionGrantListener(HomeNearbyPresenter presenter, PermissionTipDialog dialog, AppCompatActivity activity) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object extra) {
        // extra must be a String or null, otherwise the cast throws ClassCastException.
        presenter.requestLocationPermission(dialog, activity, (String) extra);
    }
}
