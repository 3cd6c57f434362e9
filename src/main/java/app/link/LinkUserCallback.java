/*
 * Dialog callback bound to one presenter and lifecycle owner: its result is cast to LinkUser and
 * passed to LinkPresenter.handleLinkUser, while confirm and cancel are routed to CallbackHelper. A
 * result of another type makes the cast throw.
 */
package app.link;

import androidx.lifecycle.LifecycleOwner;

import com.zy.pelsatec.ui.live.bean.LinkUser;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class LinkUserCallback implements BannedDialogCallback {
    public LinkUserCallback(final LinkPresenter presenter, final LifecycleOwner owner) {
        this.presenter = presenter;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        LinkPresenter.handleLinkUser(this.presenter, this.owner, (LinkUser) result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final LinkPresenter presenter;
    public final LifecycleOwner owner;
}
