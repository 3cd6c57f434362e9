package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * The gift popup of a moment. Its countdown (DynamicSendGiftDialogTimerListener) closes it when
 * the time is up.
 */
public class DynamicSendGiftDialog extends CenterPopupView {

    public DynamicSendGiftDialog(@NonNull Context context) {
        super(context);
    }

    /** The countdown {@code key} of {@code dialog} has run out: the popup closes if it is open. */
    public static void handleTimeEnd(DynamicSendGiftDialog dialog, String key) {
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }
}
