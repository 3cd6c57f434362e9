/*
 * Relays dialog callbacks to the about screen: confirm and cancel go to CallbackHelper, and a
 * result reaches AboutActivity.onDialogResult with the held activity.
 */
package app.ui.presenters;

import com.zy.pelsatec.ui.mine.setting.AboutActivity;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class AboutSuccessCallback implements BannedDialogCallback {
    public AboutSuccessCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object obj) {
        // A non-String result throws ClassCastException here.
        AboutActivity.onDialogResult(this.activity, (String) obj);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final AboutActivity activity;
}
