package com.zy.pelsatec.helper;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zy.pelsatec.dialogs.BaseXpopup;

import callback.BannedDialogCallback;

/**
 * The app's shared dialogs. Each shows over the given activity and reports the user's choice
 * through the callback.
 */
public class DialogHelper {
    /** Set to true once the user agrees to the user agreement and privacy policy. */
    public static final String SP_AGREE = "agree";

    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * User agreement and privacy policy consent. Agreeing stores {@link #SP_AGREE} and calls
     * onResult; refusing calls cancel; the popup going away either way calls onConfirm().
     * {@code cancelable} lets back press and outside touches close it without a choice.
     */
    public void showPrivacyDialog(Activity activity, String content, boolean cancelable,
                                  BannedDialogCallback<Object> callback) {
        if (activity == null || activity.isFinishing()) return;
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("用户协议与隐私政策");
        popup.setContent(content);
        popup.setCancelText("不同意");
        popup.setConfirmText("同意");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                SPUtils.getInstance().put(SP_AGREE, true);
                callback.onResult(null);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .navigationBarColor(Color.BLACK)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        callback.onConfirm();
                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * The account asked to be closed and is waiting for the closing date. Continuing the login
     * (onResult with the date) withdraws the request; cancel keeps it.
     */
    public void showLoggingOutDialog(Activity activity, String closedDate,
                                     BannedDialogCallback<Object> callback) {
        if (activity == null || activity.isFinishing()) return;
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("账号注销中");
        popup.setContent("该账号已申请注销，将于" + closedDate + "完成注销。继续登录将撤销注销申请。");
        popup.setCancelText("取消");
        popup.setConfirmText("继续登录");
        popup.applyConfig();
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                callback.onResult(closedDate);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.BLACK)
                .asCustom(popup)
                .show();
    }
}
