/*
 * Button listener that stores an action callback at construction and, when the dialog is
 * confirmed, passes it to the static FamilyMemberListActivity.onConfirm; cancel is delegated to
 * DialogCallbacks.onCancel.
 */
package com.zy.pelsatec.family;

import actions.ActionCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilyMemberListConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final ActionCallback host;

    public FamilyMemberListConfirmListener(ActionCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        FamilyMemberListActivity.onConfirm(this.host);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
