/*
 * Twin of the first recruit callback that differs only in where results go: each result object
 * reaches FamilyRecruitDialog.handleSecond along with the captured dialog, while confirm and
 * cancel go through CallbackHelper.
 */
package com.zy.pelsatec.family;

import callback.BannedDialogCallback;
import callback.CallbackHelper;

public final class FamilyRecruitSecondListener implements BannedDialogCallback {
    public final FamilyRecruitDialog dialog;

    public FamilyRecruitSecondListener(FamilyRecruitDialog familyRecruitDialog) {
        this.dialog = familyRecruitDialog;
    }

    @Override
    public void onConfirm() {
        CallbackHelper.confirm(this);
    }

    @Override
    public final void onResult(Object result) {
        FamilyRecruitDialog.handleSecond(this.dialog, result);
    }

    @Override
    public void cancel() {
        CallbackHelper.cancel(this);
    }
}
