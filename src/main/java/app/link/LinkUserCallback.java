package app.link;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class LinkUserCallback implements BannedDialogCallback {
    public LinkUserCallback(final LinkPresenter presenter, final androidx.lifecycle.LifecycleOwner owner) {
        this.presenter = presenter;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a LinkUser, or the cast throws ClassCastException. A null passes the
        // cast and reaches the presenter.
        LinkPresenter.handleLinkUser(this.presenter, this.owner, (com.zy.pelsatec.ui.live.bean.LinkUser) result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final LinkPresenter presenter;
    public final androidx.lifecycle.LifecycleOwner owner;
}
