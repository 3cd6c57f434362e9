/*
 * Second settings listener over the same kind of activity reference; confirm routes to
 * FamilySettingActivity.handleSecondConfirm instead of handleConfirm, and cancel is passed to
 * DialogCallbacks.onCancel with this listener.
 */
package com.zy.pelsatec.family;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilySettingSecondListener implements BaseXpopup.OnBtnClickListener {
    public final FamilySettingActivity activity;

    public FamilySettingSecondListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        FamilySettingActivity.handleSecondConfirm(this.activity);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
