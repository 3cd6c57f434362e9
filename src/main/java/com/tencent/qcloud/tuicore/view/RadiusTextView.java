// TUICore's text view with a rounded background filled with a gradient (start, optional centre, end colour) and an optional
// border. Only the members the project's files call.
package com.tencent.qcloud.tuicore.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class RadiusTextView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Boxed so that null means never set; applyBackground falls back on the other colours for
     * unset ones.
     */
    private Integer startColor;
    private Integer centerColor;
    private Integer endColor;
    private float borderWidth;
    private Float centerPosition;
    private int borderColor;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 100dp radius makes the ends half circles for any view up to 200dp tall.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    }

    /**
     * Each setter stores its value and rebuilds the whole background, so setters can be called in
     * any order.
     */
    public void setStartColor(int color) {
        startColor = color;
        applyBackground();
    }

    public void setCenterColor(int color) {
        centerColor = color;
        applyBackground();
    }

    public void setEndColor(int color) {
        endColor = color;
        applyBackground();
    }

    /** Where the centre colour sits, 0 (start) to 1 (end); the middle by default. */
    public void setCenterPosition(float position) {
        centerPosition = position;
        applyBackground();
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
        applyBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyBackground();
    }

    private void applyBackground() {
        // Unset colours borrow from the others. With only endColor set, start and end are both
        // that colour and the fill is solid; with none set, both are 0.
        int start = startColor != null ? startColor : (endColor != null ? endColor : 0);
        int end = endColor != null ? endColor : start;
        // Colour positions need GradientDrawable.setColors(int[], float[]), added in API 29. Older
        // devices, or an unset position, space the three colours evenly.
        if (centerColor != null && centerPosition != null && android.os.Build.VERSION.SDK_INT >= 29) {
            background.setColors(new int[]{start, centerColor, end}, new float[]{0f, centerPosition, 1f});
        } else if (centerColor != null) {
            background.setColors(new int[]{start, centerColor, end});
        } else {
            background.setColors(new int[]{start, end});
        }
        // The border width is converted from dp and truncated to whole pixels; the default of 0
        // gives no visible border.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
        background.setStroke(px, borderColor);
        setBackground(background);
    }
}
