/*
 * A centred popup built in code from values kept in fields. The chained setters only store values,
 * and createImplView reads them once to build a white column: an optional close mark, the title,
 * the content and the sure button. Changing a field after the view exists does not change the
 * view. dp converts the stored margins and the fixed paddings from dp to pixels.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred prompt about the profile: a title, a text, a confirm button and an optional close
 * mark. Confirming dismisses it and runs the sure listener. Set everything before showing.
 */
public class BaseProfileDialog extends CenterPopupView {

    public interface OnSureListener {
        void onSure();
    }

    /**
     * These texts default to empty, so an unset text still gets its TextView, just blank. The sure
     * row stays clickable even when it has no text.
     */
    private String titleText = "";
    private String contentText = "";
    private String sureText = "";
    private int contentTextSize = 14;
    private int contentTextColor = Color.BLACK;
    /**
     * Holds left, top, right and bottom in dp, all 0 until setContentMargin is called; dp converts
     * them when the view is built.
     */
    private final int[] contentMargin = new int[4];
    private boolean showCloseIcon;
    private OnSureListener onSureListener;

    public BaseProfileDialog(@NonNull Context context) {
        super(context);
    }

    public BaseProfileDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public BaseProfileDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public BaseProfileDialog setSureText(String text) {
        sureText = text;
        return this;
    }

    /** In sp. */
    public BaseProfileDialog setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public BaseProfileDialog setContentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    /** In dp. */
    public BaseProfileDialog setContentMargin(int left, int top, int right, int bottom) {
        contentMargin[0] = left;
        contentMargin[1] = top;
        contentMargin[2] = right;
        contentMargin[3] = bottom;
        return this;
    }

    public BaseProfileDialog setShowCloseIcon(boolean show) {
        showCloseIcon = show;
        return this;
    }

    public BaseProfileDialog setOnSureListener(OnSureListener listener) {
        onSureListener = listener;
        return this;
    }

    /**
     * The pixel value is truncated: 15 dp at density 1.5 is 22.5 px, which gives 22.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.setPadding(0, dp(16), 0, dp(16));
        // The close mark only dismisses the popup; it never calls onSureListener.
        if (showCloseIcon) {
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setGravity(Gravity.END);
            close.setPadding(dp(16), 0, dp(16), 0);
            close.setOnClickListener(v -> dismiss());
            column.addView(close);
        }
        TextView title = new TextView(getContext());
        title.setText(titleText);
        title.setTextColor(Color.BLACK);
        // setTextSize with a single argument takes sp, which is also why contentTextSize is
        // treated as sp.
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        TextView content = new TextView(getContext());
        content.setText(contentText);
        content.setTextSize(contentTextSize);
        content.setTextColor(contentTextColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each margin is converted separately: setContentMargin(16, 8, 16, 8) at density 2.0 gives
        // 32, 16, 32 and 16 px.
        lp.setMargins(dp(contentMargin[0]), dp(contentMargin[1]), dp(contentMargin[2]), dp(contentMargin[3]));
        column.addView(content, lp);
        TextView sure = new TextView(getContext());
        sure.setText(sureText);
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.RED);
        sure.setPadding(0, dp(8), 0, dp(8));
        sure.setOnClickListener(v -> {
            // The popup is dismissed before onSure is called, and with no listener set a tap just
            // closes it.
            dismiss();
            if (onSureListener != null) {
                onSureListener.onSure();
            }
        });
        column.addView(sure);
        return column;
    }
}
