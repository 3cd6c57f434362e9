// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: soft keyboard helper.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /**
     * Focuses the view (or, for a view group, the first EditText inside it) and asks the input
     * method to show the keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) return;
        View target = view;
        if (view instanceof ViewGroup) {
            EditText edit = findEditText((ViewGroup) view);
            if (edit != null) target = edit;
        }
        target.setFocusable(true);
        target.setFocusableInTouchMode(true);
        target.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
