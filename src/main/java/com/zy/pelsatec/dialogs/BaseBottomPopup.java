/*
 * Built in code with no layout resource: createImplView turns the stored list into a vertical
 * white column of centred text rows. setList, setClickPosition and the listener therefore have to
 * be set before the popup creates its view. Later changes to them do not touch rows that are
 * already built.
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

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet listing text items; a tap on an item dismisses it and reports the item's
 * position. The item at the click position (-1: none) is shown highlighted.
 */
public class BaseBottomPopup extends BottomPopupView {

    public interface BottomPopupItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> list = new ArrayList<>();
    private int clickPosition = -1;
    private BottomPopupItemClickListener listener;

    public BaseBottomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Copies the items into the popup's own list instead of keeping the caller's list. A null
     * argument leaves the list empty, which gives a sheet with no rows.
     */
    public void setList(List<String> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    public void setClickPosition(int position) {
        clickPosition = position;
    }

    public void setBottomPopupItemClickListener(BottomPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to px for the current screen and truncates it; at density 2.0 this is 32
        // px on every side of each row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            // The click lambda needs a final copy of i. With i == 2, the listener receives 2 for
            // the third row.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(list.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            // A clickPosition of -1, or any index past the end of the list, matches no row, so
            // every row stays black.
            item.setTextColor(i == clickPosition ? Color.RED : Color.BLACK);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            column.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return column;
    }
}
