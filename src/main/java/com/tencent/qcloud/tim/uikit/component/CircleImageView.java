/*
 * Draws its picture clipped to the largest circle centred in the view. The circle is rebuilt from
 * the current size on every draw, so it follows layout changes without extra handling.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a circle (the avatars of MemorialDayActivity).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // For a 200x120 view, the circle is centred at (100, 60) with radius 60, so the parts
        // beyond the middle 120 px of the width are cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the circle from clipping anything drawn
        // later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
