/*
 * Dialog button listener that captures an action callback so the static
 * FamilyDataActivity.onConfirm can receive it on confirm; cancel goes to the shared
 * DialogCallbacks handler with this listener.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilyDataConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public FamilyDataConfirmListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        FamilyDataActivity.onConfirm(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
