package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

import callback.BannedDialogCallback;

/**
 * Explains the location permission before the system asks for it. The button hands
 * {@link #CLICK_CONFIRM} to the click callback (which goes on to the system request) and closes the
 * tip.
 */
public class PermissionTipDialog extends CenterPopupView {
    public static final String CLICK_CONFIRM = "confirm";

    private BannedDialogCallback<String> clickCallBack;

    public PermissionTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_tip;
    }

    public PermissionTipDialog setClickCallBack(BannedDialogCallback<String> clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_permission_tip_confirm).setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onResult(CLICK_CONFIRM);
            dismiss();
        });
    }
}
