/*
 * Callback bound to one FamilyRecruitDialog: confirm and cancel are delegated to CallbackHelper
 * with this callback, while each result object is passed untyped, together with the captured
 * dialog, to FamilyRecruitDialog.handleFirst.
 */
package com.zy.pelsatec.family;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class FamilyRecruitFirstListener implements BannedDialogCallback {
    public final FamilyRecruitDialog dialog;

    public FamilyRecruitFirstListener(FamilyRecruitDialog familyRecruitDialog) {
        this.dialog = familyRecruitDialog;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        FamilyRecruitDialog.handleFirst(this.dialog, result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }
}
