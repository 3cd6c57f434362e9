/*
 * Draws a list of strings as a scrollable wheel and turns touches into a scroll offset in pixels.
 * Dragging moves offset directly. On release a fling or a 200 ms snap runs on the OverScroller,
 * and computeScroll copies its position into offset each frame. Every animation ends in snapTo,
 * whose no-move case calls settle; settle aligns offset to a row and is the only path to the
 * listener. setItems and setSelectedPosition jump without animation or callback.
 */
package com.zy.pelsatec.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the item in the middle is the selected one. It is dragged and
 * flung with the finger and always comes to rest with an item in the middle; then the listener
 * hears the new position (only when it changed).
 */
public class PickerView extends View {

    /** The wheel came to rest on a new item. */
    public interface OnSelectedListener {
        /**
         * Called from settle after selectedPosition already holds position, so getSelectedPosition
         * inside the callback returns the same value.
         */
        void onSelected(PickerView pickerView, int position);
    }

    /**
     * Odd so that one row sits in the middle; 5 rows of 40dp make a view 200dp tall before
     * padding.
     */
    private static final int DEFAULT_VISIBLE_COUNT = 5;
    private static final int SNAP_DURATION_MS = 200;

    private final List<CharSequence> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * One row's height in px (40dp); offset, snapping and measuring all count in multiples of it.
     */
    private final float itemHeight;
    private final float selectedTextSize;
    private final float textSize;

    private int visibleItemCount = DEFAULT_VISIBLE_COUNT;
    private int selectedPosition;
    /** Scroll position in px: 0 puts item 0 in the middle, itemHeight item 1, and so on. */
    private float offset;
    /**
     * Finger y at the last applied drag step; it is not moved during the slop phase, so the first
     * drag step includes the slop distance.
     */
    private float lastY;
    /**
     * True once the finger has passed touchSlop since ACTION_DOWN; on release it decides between
     * tap and drag, and it holds off computeScroll's idle snap.
     */
    private boolean dragging;
    /**
     * Obtained on the first event of a gesture and recycled in releaseTracker.
     */
    private VelocityTracker velocityTracker;
    private OnSelectedListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#1A000000"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /** How many rows show; an even count is raised by one so that one row is in the middle. */
    public void setVisibleItemCount(int count) {
        // Zero or negative counts become 1. The layout is requested because onMeasure derives the
        // height from this count.
        int visible = Math.max(1, count);
        if (visible % 2 == 0) visible++;
        if (visible != visibleItemCount) {
            visibleItemCount = visible;
            requestLayout();
            invalidate();
        }
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /** Replaces the items and moves to position (kept inside the list) without telling the listener. */
    public void setItems(List<? extends CharSequence> newItems, int position) {
        // Stops any fling or snap first, or computeScroll would keep overwriting the new offset
        // with the old animation's positions.
        scroller.forceFinished(true);
        items.clear();
        if (newItems != null) items.addAll(newItems);
        selectedPosition = clamp(position);
        // Offset lands exactly on the row, so computeScroll finds nothing to snap; position 3 with
        // 120px rows gives 360.
        offset = selectedPosition * itemHeight;
        invalidate();
    }

    /** Moves to position (kept inside the list) without telling the listener. */
    public void setSelectedPosition(int position) {
        scroller.forceFinished(true);
        selectedPosition = clamp(position);
        offset = selectedPosition * itemHeight;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        // An empty list yields 0, so selectedPosition stays 0 when there are no items.
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(items.size() - 1, position));
    }

    private float maxOffset() {
        // The largest offset puts the last item in the middle; it is 0 for zero or one item, which
        // pins the wheel.
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is rows times itemHeight plus padding; resolveSize lets an exact or
        // at-most parent spec override it.
        int height = (int) Math.ceil(itemHeight * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        // The two lines frame the middle row, half an item above and below the centre.
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        // One extra row on each side so rows sliding in at the edges get drawn; with 5 visible
        // rows and middle 4, items 1 to 7 are tried and indexes outside the list are skipped.
        int reach = visibleItemCount / 2 + 1;
        int middle = Math.round(offset / itemHeight);
        for (int i = middle - reach; i <= middle + reach; i++) {
            if (i < 0 || i >= items.size()) continue;
            // Item i sits i rows below item 0, shifted up by offset; offset 130 with 120px rows
            // puts item 1 ten px above the centre.
            float y = centerY + i * itemHeight - offset;
            // Distance from the centre as a fraction of half the visible rows' height, capped at
            // 1.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (visibleItemCount / 2f)));
            boolean centered = Math.abs(y - centerY) < half;
            paint.setTextSize(centered ? selectedTextSize : textSize);
            // setColor resets the alpha from the colour, so the fade must come after it; alpha
            // runs from 255 in the middle down to 102 at distance 1.
            paint.setColor(centered ? Color.parseColor("#141414") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so this moves the baseline down by half the glyph height, which
            // centres the text on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(i), 0, items.get(i).length(), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items nothing is consumed, so the parent receives the touches.
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a moving wheel stops it where it is.
                scroller.forceFinished(true);
                lastY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true;
                if (dragging) {
                    // A finger moving down (dy > 0) lowers offset and brings earlier items to the
                    // middle; the clamp stops at the first and last item.
                    offset = Math.max(0, Math.min(maxOffset(), offset - dy));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Velocity in px per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (!dragging) {
                    // A tap on a row above or below the middle moves that row to the middle.
                    float centerY = getHeight() / 2f;
                    // Rounds the touch's distance from the centre to whole rows: 90px below with
                    // 120px rows gives 1, the next item. snapTo clamps the target into the list.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    snapTo(selectedPosition + rows);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because offset grows as the finger moves up; the fling
                    // is bounded to 0..maxOffset, and computeScroll snaps once it stops.
                    scroller.fling(0, Math.round(offset), 0, Math.round(-velocity), 0, 0, 0, Math.round(maxOffset()));
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps to the nearest row.
                    snapTo(Math.round(offset / itemHeight));
                }
                releaseTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                snapTo(Math.round(offset / itemHeight));
                releaseTracker();
                return true;
            default:
                // Other actions, such as a second pointer, are consumed with no effect.
                return true;
        }
    }

    private void releaseTracker() {
        // Clearing dragging here lets computeScroll's idle check snap again.
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapTo(int position) {
        // The target is rounded to whole px for the scroller; if start already equals it, settle
        // runs at once and may notify.
        int target = Math.round(clamp(position) * itemHeight);
        int start = Math.round(offset);
        if (start == target) {
            settle();
            return;
        }
        // computeScroll moves offset along this animation frame by frame.
        scroller.startScroll(0, start, 0, target - start, SNAP_DURATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            // When a snap ends, start equals target and snapTo calls settle; when a fling ends,
            // this starts a snap to the nearest row.
            if (scroller.isFinished()) snapTo(Math.round(offset / itemHeight));
            return;
        }
        // Snaps an offset left between rows when no animation runs and no finger is down.
        if (!dragging && !items.isEmpty() && offset != Math.round(offset / itemHeight) * itemHeight
                && scroller.isFinished()) {
            snapTo(Math.round(offset / itemHeight));
        }
    }

    private void settle() {
        int position = clamp(Math.round(offset / itemHeight));
        // Sets offset to the exact float row: with 52.5px rows, row 3's snap ends at 158px and
        // this sets 157.5.
        offset = position * itemHeight;
        invalidate();
        // The listener hears only a change of row.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) listener.onSelected(this, position);
        }
    }
}
