// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the popup XPopup.Builder.asConfirm
// shows. With a layout id, that layout is inflated and its views named tv_title, tv_content, tv_cancel
// and tv_confirm (any of them may be missing) are filled; without one the views are built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean hideCancel;
    private TextView titleView;
    private TextView contentTextView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        if (bindLayoutId > 0) {
            View view = inflater.inflate(bindLayoutId, container, false);
            titleView = findText(view, "tv_title");
            contentTextView = findText(view, "tv_content");
            cancelView = findText(view, "tv_cancel");
            confirmView = findText(view, "tv_confirm");
            return view;
        }
        // Without a layout id the title, message and two buttons are built in code here, whereas
        // XPopup falls back to inflating its own bundled confirm layout.
        Context context = inflater.getContext();
        int pad = XPopupUtils.dp2px(context, 20f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = text(context, 17f, 0xFF141414);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentTextView = text(context, 15f, 0xFF666666);
        contentTextView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentTextView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = text(context, 15f, 0xFF999999);
        confirmView = text(context, 15f, 0xFF7B4DFF);
        cancelView.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        confirmView.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        root.addView(buttons);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (contentTextView != null) contentTextView.setText(content);
        if (cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
            // Cancel closes the popup only when autoDismiss is set, whereas XPopup's cancel button
            // always dismisses.
            cancelView.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                if (popupInfo.autoDismiss) dismiss();
            });
        }
        if (confirmView != null) {
            confirmView.setText(confirmText);
            // Dismiss runs before the confirm listener here, whereas XPopup calls the listener
            // first.
            confirmView.setOnClickListener(v -> {
                if (popupInfo.autoDismiss) dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            });
        }
    }

    private static TextView findText(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    private static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
