/*
 * Shows a new user the free message and call counts still waiting for them and reports the buttons
 * through one BannedDialogCallback. The counts and the callback are set by the chained setters
 * before the popup is shown and are read once in onCreate, so the text is fixed from then on.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

import callback.BannedDialogCallback;

/**
 * Shown when a new user leaves the profile page: the free messages and calls that wait for them.
 * "继续完善" calls onResult (null), "残忍离开" calls cancel; the popup going away either way calls
 * onConfirm().
 */
public class RegisterGiftBagDialog extends CenterPopupView {

    /**
     * Defaults to 0 when the setter is not called; a later call does not change the text already
     * shown.
     */
    private int freeTextNum;
    private int freeCallNum;
    private BannedDialogCallback<Object> clickCallBack;

    public RegisterGiftBagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_register_gift_bag;
    }

    public RegisterGiftBagDialog setFreeTextNum(int freeTextNum) {
        this.freeTextNum = freeTextNum;
        return this;
    }

    public RegisterGiftBagDialog setFreeCallNum(int freeCallNum) {
        this.freeCallNum = freeCallNum;
        return this;
    }

    public RegisterGiftBagDialog setClickCallBack(BannedDialogCallback<Object> clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvText = findViewById(R.id.tv_free_text_num);
        TextView tvCall = findViewById(R.id.tv_free_call_num);
        // Example: setFreeTextNum(3) and setFreeCallNum(1) give 免费私信 3 条 and 免费通话 1 次.
        tvText.setText("免费私信 " + freeTextNum + " 条");
        tvCall.setText("免费通话 " + freeCallNum + " 次");
        // Each button calls dismiss(), which leads to onDismiss, so one press reaches the callback
        // twice: cancel or onResult here, plus onConfirm from onDismiss.
        findViewById(R.id.tv_gift_bag_cancel).setOnClickListener(v -> {
            dismiss();
            if (clickCallBack != null) clickCallBack.cancel();
        });
        findViewById(R.id.tv_gift_bag_confirm).setOnClickListener(v -> {
            dismiss();
            if (clickCallBack != null) clickCallBack.onResult(null);
        });
    }

    @Override
    protected void onDismiss() {
        // Runs however the popup is closed, with or without a button, so onConfirm is the one
        // callback every closing reaches.
        super.onDismiss();
        if (clickCallBack != null) clickCallBack.onConfirm();
    }
}
