/*
 * Second-step counterpart of the first manage listener, with the same captured callback, but
 * confirm routes to FamilyManageBottomSheetDialogFragment.onConfirmSecond; cancel still goes to
 * DialogCallbacks.onCancel with this listener.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilyManageSecondListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public FamilyManageSecondListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        FamilyManageBottomSheetDialogFragment.onConfirmSecond(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
