/*
 * Button listener that keeps an action callback and, on confirm, hands it to
 * BasePlazaFragment.runAlertBlock; cancel is passed to the shared DialogCallbacks handler with
 * this listener.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class PlazaConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public PlazaConfirmListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        BasePlazaFragment.runAlertBlock(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
