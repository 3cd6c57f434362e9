/*
 * Dialog callback that fixes a presenter, lifecycle owner and room id at construction. Its result
 * is cast to String and passed with them to LinkPresenter.handleRoomId, while confirm and cancel
 * go to CallbackHelper. A non-String result makes the cast throw.
 */
package app.link;

import androidx.lifecycle.LifecycleOwner;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class RoomIdCallback implements BannedDialogCallback {
    public RoomIdCallback(final LinkPresenter presenter, final LifecycleOwner owner, final String roomId) {
        this.presenter = presenter;
        this.owner = owner;
        this.roomId = roomId;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        LinkPresenter.handleRoomId(this.presenter, this.owner, this.roomId, (String) result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }

    public final LinkPresenter presenter;
    public final LifecycleOwner owner;
    public final String roomId;
}
