package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A yes/no question (e.g. whether to take someone off the blacklist): title, content, a cancel
 * and a confirm button; confirming dismisses it and runs the call-back.
 */
public class DeleteDialog extends BaseXpopup {

    public DeleteDialog(@NonNull Context context) {
        super(context);
    }

    public void setCancelTxt(String text) {
        setCancelText(text);
    }

    public void setSureTxt(String text) {
        setConfirmText(text);
    }

    public void setCallBack(OnBtnClickListener callBack) {
        setOnBtnClickListener(callBack);
    }
}
