/*
 * Shows a non-cancelable spinner panel, with optional text, whose views are all built in code in
 * the constructor. setMessage shows or hides the text. show and dismiss wrap the framework calls:
 * they find the owning activity by unwrapping the context and skip the call when that activity is
 * finishing or destroyed, or when the dialog is already in the wanted state.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal loading indicator: a spinner with an optional message ("登录中", "发送中" ...) on a dark
 * rounded panel. The user cannot dismiss it; the caller dismisses it when the work is done.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView further down; the framework
        // throws if features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps are both disabled, so only dismiss() closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int padding = dp(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(context, 100));
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        // GONE rather than INVISIBLE, so a bare spinner reserves no space for text until
        // setMessage gives non-empty text.
        messageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        panel.addView(messageView, textParams);

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // The window background is transparent so only the rounded panel shows, and a dim of 0
            // leaves the screen behind undimmed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /** Sets the text under the spinner; an empty or null message hides the text. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Shows the dialog unless its activity is finishing or already destroyed. */
    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        // Adding a window for a finishing or destroyed activity fails in the window manager. With
        // no activity in the chain, such as an application context, show goes ahead.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        // A repeated show is a no-op rather than a second show of the same window.
        if (!isShowing()) {
            super.show();
        }
    }

    /** Dismisses the dialog if it is showing; safe to call at any time. */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        Activity activity = findActivity(getContext());
        // Once the activity is destroyed its windows are already gone, so the framework dismiss is
        // skipped.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is checked before unwrapping. The loop ends
        // with null at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels by screen density; for example 20 dp at density 3.0 gives 60 px,
        // and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
