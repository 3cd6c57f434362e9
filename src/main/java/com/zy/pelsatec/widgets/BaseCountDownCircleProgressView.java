/*
 * Draws a two-layer ring: a faint full-circle track under a round-capped arc that starts at the
 * top and sweeps clockwise by the progress percent. startCountDown turns the elapsed time from a
 * CountDownTimer into that percent. The timer field is shared by start, cancel, the timer's own
 * finish and detach, so only one countdown drives the ring at a time, and it stops when the view
 * leaves its window.
 */
package com.zy.pelsatec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as a countdown runs: startCountDown(total, listener) reports the elapsed
 * milliseconds on each tick (every 100 ms) and onFinish at the end; cancelCountDown stops it.
 */
public class BaseCountDownCircleProgressView extends View {
    public interface CountDownListener {
        void onFinish();

        void onTick(long millis);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CountDownTimer timer;
    private int progress;

    public BaseCountDownCircleProgressView(Context context) {
        this(context, null);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in pixels; at density 2.75 it is 11 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
        }
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FB517A"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Fills the ring to progress percent (0..100). */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void startCountDown(long totalMillis, CountDownListener listener) {
        // Any earlier countdown is stopped first, so two timers never move the same ring or call
        // two listeners.
        cancelCountDown();
        setProgress(0);
        timer = new CountDownTimer(totalMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = totalMillis - millisUntilFinished;
                // The percent is elapsed * 100 / total; with 3000 ms total and 2900 left, elapsed
                // is 100 and the ring shows 3%. Math.max(1, …) keeps a total of 0 from dividing by
                // zero.
                setProgress((int) (elapsed * 100 / Math.max(1, totalMillis)));
                if (listener != null) listener.onTick(elapsed);
            }

            @Override
            public void onFinish() {
                // The field is cleared so a later cancelCountDown does not act on a timer that has
                // already ended.
                timer = null;
                // The last tick comes before the time is fully up and so stays under 100, which is
                // why the finish forces a full ring.
                setProgress(100);
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps ticks from reaching the listener after the view is gone from the
        // screen.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top of the ring; progress 25 sweeps 90 degrees, ending at the right
        // side.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
