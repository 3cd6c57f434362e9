package com.zy.pelsatec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The countdown ring of the voice signature screen; with the flag set (setHasFlag) it marks the
 * ring's start with a dot.
 */
public class CountDownCircleProgressView extends BaseCountDownCircleProgressView {
    private final Paint flagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasFlag;

    public CountDownCircleProgressView(Context context) {
        this(context, null);
    }

    public CountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flagPaint.setColor(Color.WHITE);
    }

    public void setHasFlag(boolean hasFlag) {
        this.hasFlag = hasFlag;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasFlag) {
            float r = 3 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f, r, r, flagPaint);
        }
    }
}
