/*
 * Confirm listener that fixes both the activity and the chosen member at construction, so
 * confirming calls TransOwnerActivity.transferOwner with exactly that pair, never a member read
 * later; cancel goes to DialogCallbacks.onCancel.
 */
package com.zy.pelsatec.family;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class TransOwnerConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final TransOwnerActivity activity;
    public final FamilyMemberListItem member;

    public TransOwnerConfirmListener(TransOwnerActivity activity, FamilyMemberListItem member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public final void onConfirm() {
        TransOwnerActivity.transferOwner(this.activity, this.member);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
