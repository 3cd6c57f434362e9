/*
 * Rebuilds all of its children on each setLabels call. For each item it makes a centred TextView
 * and asks the adapter for its text, colour, background and optional side drawable. It wires a
 * click to the listener field and adds the label with right and bottom margins. Wrapping moves
 * labels that no longer fit onto the next line. The listener is read when a click happens, so it
 * may be set before or after setLabels.
 */
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Labels that wrap from line to line, one text label per item; an adapter gives each label's
 * text, colours, background and icon; a click reports the label, its item and position.
 */
public class LabelsView extends FlexboxLayout {

    public interface LabelAdapter<T> {
        /** A drawable resource shown beside the text, 0 for none. */
        int getLabelDrawable(TextView label, int position, T data);

        /** Where the drawable goes: 0 left, 1 top, 2 right, 3 bottom. */
        int getDrawableDirection(TextView label, int position, T data);

        int getDrawablePadding(TextView label, int position, T data);

        CharSequence getLabelText(TextView label, int position, T data);

        int getLabelBackground(TextView label, int position, T data);

        int getLabelTextColor(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without wrap, every label would be squeezed onto a single line.
        setFlexWrap(FlexWrap.WRAP);
    }

    public <T> void setLabels(List<T> labels, LabelAdapter<T> adapter) {
        // Old labels go first, so repeated calls replace the labels instead of adding to them; a
        // null list leaves the view empty.
        removeAllViews();
        if (labels == null) return;
        // The gap is 6 dp; at density 3 that is 18 px. It gives 36 px of side padding, 18 px above
        // and below, and 18 px margins.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            // The loop index changes, so the click lambda needs this fixed copy of it.
            int position = i;
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(gap * 2, gap, gap * 2, gap);
            label.setText(adapter.getLabelText(label, i, data));
            label.setTextColor(adapter.getLabelTextColor(label, i, data));
            int background = adapter.getLabelBackground(label, i, data);
            // 0 means no background, which keeps the TextView's default.
            if (background != 0) label.setBackgroundResource(background);
            int drawable = adapter.getLabelDrawable(label, i, data);
            if (drawable != 0) {
                int direction = adapter.getDrawableDirection(label, i, data);
                // Only the slot matching the direction gets the drawable; 2 puts it on the right.
                // A direction outside 0..3 leaves all four slots at 0, so no drawable shows.
                label.setCompoundDrawablesWithIntrinsicBounds(direction == 0 ? drawable : 0, direction == 1 ? drawable : 0,
                        direction == 2 ? drawable : 0, direction == 3 ? drawable : 0);
                label.setCompoundDrawablePadding(adapter.getDrawablePadding(label, i, data));
            }
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label, data, position);
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins go only to the right and bottom, so the first label sits flush at the
            // top-left; a gap also trails the last label of each line.
            lp.setMargins(0, 0, gap, gap);
            addView(label, lp);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }
}
