/*
 * Popup button listener: confirm hands the held presenter to LinkPresenter.handleConfirm, and
 * cancel is passed to DialogCallbacks.onCancel with this listener.
 */
package app.link;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class CancelCallback implements BaseXpopup.OnBtnClickListener {
    public final LinkPresenter presenter;

    public CancelCallback(LinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onConfirm() {
        LinkPresenter.handleConfirm(this.presenter);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
