package com.zy.pelsatec.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The feature needs a real-name verified account: a notice saying so, closed with its button.
 */
public class RealNameUserDialog extends BaseXpopup {

    public RealNameUserDialog(@NonNull Context context) {
        super(context);
        setTitle("实名认证");
        setContent("为了保障交友安全，使用该功能前需要先完成实名认证。");
        setConfirmText("我知道了");
        applyConfig();
    }
}
