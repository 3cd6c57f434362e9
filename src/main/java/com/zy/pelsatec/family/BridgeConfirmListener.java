/*
 * Dialog button listener that keeps an action callback and, on confirm, hands it to
 * BridgeHelper.bridgeConfirm; cancel is passed to the shared DialogCallbacks handler with this
 * listener.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class BridgeConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public BridgeConfirmListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        BridgeHelper.bridgeConfirm(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
