/*
 * Bridges a permission-tip dialog's callbacks to HomePresenter. Confirm and cancel defer to
 * CallbackHelper. A result is cast to String and forwarded to HomePresenter.onPermissionTipResult
 * together with the presenter, dialog and activity captured at construction.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.pelsatec.dialogs.PermissionTipDialog;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class PermissionTipCallback implements BannedDialogCallback {
    public PermissionTipCallback(HomePresenter homePresenter, PermissionTipDialog permissionTipDialog, AppCompatActivity appCompatActivity) {
        this.presenter = homePresenter;
        this.dialog = permissionTipDialog;
        this.activity = appCompatActivity;
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    @Override
    public final void onResult(Object result) {
        // A non-String result throws ClassCastException; all three captured references are passed
        // on unchanged.
        HomePresenter.onPermissionTipResult(this.presenter, this.dialog, this.activity, (String) result);
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    public final HomePresenter presenter;
    public final PermissionTipDialog dialog;
    public final AppCompatActivity activity;
}
