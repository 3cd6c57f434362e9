/*
 * First-step confirm listener for a dialog: it keeps an action callback and passes it to
 * FamilyManageBottomSheetDialogFragment.onConfirmFirst when confirmed, while cancel is forwarded
 * to DialogCallbacks.onCancel with this listener.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilyManageConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public FamilyManageConfirmListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        FamilyManageBottomSheetDialogFragment.onConfirmFirst(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
