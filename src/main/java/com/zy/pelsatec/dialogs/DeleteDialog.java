package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zy.pelsatec.R;

/**
 * A yes/no question (e.g. whether to take someone off the blacklist): title, content, a cancel
 * and a confirm button; confirming dismisses it and runs the call-back.
 */
public class DeleteDialog extends BaseXpopup {

    /** Margins (dp: left, top, right, bottom) of the title and the content; null keeps the layout's. */
    private int[] titleMargin;
    private int[] contentMargin;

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

    /** Margins of the title in dp; set before showing or while shown. */
    public void setTitleMargin(int left, int top, int right, int bottom) {
        titleMargin = new int[]{left, top, right, bottom};
        applyMargin(R.id.tv_title, titleMargin);
    }

    /** Margins of the content in dp; set before showing or while shown. */
    public void setContentMargin(int left, int top, int right, int bottom) {
        contentMargin = new int[]{left, top, right, bottom};
        applyMargin(R.id.tv_content, contentMargin);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyMargin(R.id.tv_title, titleMargin);
        applyMargin(R.id.tv_content, contentMargin);
    }

    private void applyMargin(int viewId, int[] margin) {
        View view = findViewById(viewId);
        if (view == null || margin == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(dp(margin[0]), dp(margin[1]), dp(margin[2]), dp(margin[3]));
        view.setLayoutParams(params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
