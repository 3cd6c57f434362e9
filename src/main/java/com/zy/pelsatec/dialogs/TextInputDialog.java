/*
 * Builds a single-line text editor popup in code and passes the trimmed text to a ClickCallBack on
 * confirm. The length limit, emoji filtering and starting text can be set before or after the view
 * exists: the setters store the value, and applyFilters and setText only reach the EditText once
 * createImplView has made it.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text editor popup: text field, cancel / confirm. Confirm hands the text to the click
 * callback; the caller decides whether it is accepted.
 */
public class TextInputDialog extends CenterPopupView {

    /** Told the text the user confirmed. */
    public interface ClickCallBack {
        void onClick(CharSequence content);
    }

    /** Drops emoji and other pictographs. */
    static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Each half of a character outside the basic plane, as most emoji are, has type
            // SURROGATE, so both halves are dropped; OTHER_SYMBOL catches pictographs inside the
            // basic plane.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        // By the InputFilter contract, null keeps the typed text as it is. Example: pasting "a😀b"
        // is four chars, the two surrogate halves go and "ab" replaces it; typing "ab" returns
        // null.
        return changed ? kept.toString() : null;
    };

    private EditText editText;
    private String content = "";
    private int maxLength;
    private boolean filterEmoji;
    private ClickCallBack clickCallBack;

    public TextInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        Context context = getContext();
        // 16dp in pixels: at density 3.0 this is 48, and the buttons get 24 above and below their
        // text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Shows text given through setContent before this view existed.
        editText.setText(content);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Needed here because setters called earlier returned from applyFilters without an
        // EditText.
        applyFilters();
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
            // Example: "  Tom " reaches the callback as "Tom"; the callback runs before the popup
            // closes.
            if (clickCallBack != null) clickCallBack.onClick(editText.getText().toString().trim());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        return root;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyFilters();
    }

    public void setFilterEmoji(boolean filterEmoji) {
        this.filterEmoji = filterEmoji;
        applyFilters();
    }

    public void setContent(String content) {
        // A null content becomes an empty string, so the field never receives null.
        this.content = content == null ? "" : content;
        if (editText != null) editText.setText(this.content);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private void applyFilters() {
        if (editText == null) return;
        List<InputFilter> filters = new ArrayList<>();
        // A limit of 0 or less adds no length filter. The length filter runs first, so pasted text
        // is cut to the room left before emoji are taken out of it.
        if (maxLength > 0) filters.add(new InputFilter.LengthFilter(maxLength));
        if (filterEmoji) filters.add(EMOJI_FILTER);
        // setFilters replaces the whole array, so the list is rebuilt on every change and a limit
        // that was switched off is simply left out.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
