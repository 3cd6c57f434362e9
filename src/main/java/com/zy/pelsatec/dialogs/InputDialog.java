/*
 * Builds its whole layout in code in the constructor, so every setter acts on live views and can
 * be called before or after show. The length limit and the emoji filter are kept in two fields,
 * and applyFilters rebuilds the filter array from both, so setting one never drops the other.
 * Cancel only dismisses. Confirm tells the listener first, then dismisses.
 */
package com.zy.pelsatec.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A small text editor dialog: title, text field, cancel / confirm. Confirm hands the text (trimmed)
 * to the listener and closes the dialog.
 */
public class InputDialog extends Dialog {

    /** Told the text the user confirmed. */
    public interface IInputDialogClickListener {
        void onConfirm(String content);
    }

    private final TextView titleView;
    private final EditText editText;
    private IInputDialogClickListener confirmListener;
    /**
     * 0 by default, which means no length limit.
     */
    private int maxLength;
    private boolean filterEmoji;

    public InputDialog(@NonNull Context context) {
        super(context);
        // 16 dp in pixels, e.g. density 2.0 gives 32 px. The buttons use half of it for top and
        // bottom padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        editText = new EditText(context);
        editText.setSingleLine(true);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setOnClickListener(v -> {
            // Trimming reports input made only of spaces as an empty string. The listener runs
            // before dismiss.
            if (confirmListener != null) confirmListener.onConfirm(editText.getText().toString().trim());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyFilters();
    }

    public void setFilterEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
        applyFilters();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setMultiLine(boolean multiLine) {
        editText.setSingleLine(!multiLine);
        // Switching back to single line leaves the minimum of 3 lines set here as it is.
        if (multiLine) editText.setMinLines(3);
    }

    public void setContent(String content) {
        editText.setText(content == null ? "" : content);
        // Puts the cursor after the text, so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public void setContentText(String content) {
        setContent(content);
    }

    public void setOnConfirmListener(IInputDialogClickListener listener) {
        this.confirmListener = listener;
    }

    private void applyFilters() {
        List<InputFilter> filters = new ArrayList<>();
        // A value of 0 or less adds no length filter.
        if (maxLength > 0) filters.add(new InputFilter.LengthFilter(maxLength));
        if (filterEmoji) filters.add(TextInputDialog.EMOJI_FILTER);
        // setFilters replaces the whole array, which is why both settings are rebuilt together.
        // With neither set, the array is empty and input is unfiltered.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
