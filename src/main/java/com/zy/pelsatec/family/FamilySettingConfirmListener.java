/*
 * Listener that holds a FamilySettingActivity directly rather than a callback, so confirm calls
 * the static FamilySettingActivity.handleConfirm on that activity; cancel is forwarded to
 * DialogCallbacks.onCancel.
 */
package com.zy.pelsatec.family;

import com.zy.pelsatec.dialogs.BaseXpopup;
import com.zy.pelsatec.dialogs.DialogCallbacks;

public final class FamilySettingConfirmListener implements BaseXpopup.OnBtnClickListener {
    public final FamilySettingActivity activity;

    public FamilySettingConfirmListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        FamilySettingActivity.handleConfirm(this.activity);
    }

    @Override
    public void cancel() {
        DialogCallbacks.onCancel(this);
    }
}
