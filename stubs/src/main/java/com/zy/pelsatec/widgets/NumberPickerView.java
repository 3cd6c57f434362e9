// Stand-in for the number-picker widget NumberPickerView (a wheel of text values), which no file of the project
// defines and no registry serves: only the members the pickers call (SinglePicker, BirthdayPickerDialog,
// EditInfoPagerAdapter). It draws the selected value with its neighbours and changes it on a vertical drag.
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues = new String[0];
    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener listener;
    private float downY;
    private int downValue;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values == null ? new String[0] : values;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** Shows new values: the range becomes 0..values.length-1 and the value stays when it still fits. */
    public void updateDisplayedValues(String[] values) {
        setDisplayedValues(values);
        minValue = 0;
        maxValue = displayedValues.length - 1;
        if (value > maxValue) value = Math.max(maxValue, 0);
        invalidate();
    }

    public void setMinValue(int min) {
        minValue = min;
        invalidate();
    }

    public void setMaxValue(int max) {
        maxValue = max;
        invalidate();
    }

    public void setValue(int v) {
        value = Math.max(minValue, Math.min(maxValue, v));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** The displayed text of the current value ("" when there is none). */
    public String getContentByCurrValue() {
        return textAt(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener l) {
        listener = l;
    }

    /** Ends a drag in progress; the value stays where it is. */
    public void stopScrolling() {
        // No scroll animation ever runs in this stub, so this only moves the drag anchor to the
        // current value.
        downValue = value;
        downY = 0;
    }

    private String textAt(int v) {
        int i = v - minValue;
        return i >= 0 && i < displayedValues.length ? displayedValues[i] : "";
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) SHOWN : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (paint.getTextSize() * 2 * SHOWN);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int i = -SHOWN / 2; i <= SHOWN / 2; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = getHeight() / 2f + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textAt(v), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Jumps straight to the value the drag distance points at, one step per row
                // height, with no fling or settling animation; a release within 10 pixels of the
                // press counts as a tap on the row under the finger, so a tap two rows below
                // centre adds 2.
                int target = downValue + Math.round((downY - event.getY()) / rowHeight());
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(downY - event.getY()) < 10) {
                    target = value + Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                }
                target = Math.max(minValue, Math.min(maxValue, target));
                if (target != value) {
                    int old = value;
                    value = target;
                    invalidate();
                    if (listener != null) listener.onValueChange(this, old, target);
                }
                return true;
            default:
                return true;
        }
    }
}
