// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: attach popup drawn as a bubble
// (rounded box with an arrow pointing at the anchor, optional shadow).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends AttachPopupView {
    private final Bubble bubble = new Bubble();
    private View bubbleView;
    private boolean paddedForAbove;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.radius = XPopupUtils.dp2px(context, 8f);
        bubble.arrowWidth = XPopupUtils.dp2px(context, 10f);
        bubble.arrowHeight = XPopupUtils.dp2px(context, 6f);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.color = color;
        refreshBubble();
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubble.shadowSize = size;
        refreshBubble();
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubble.shadowColor = color;
        refreshBubble();
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubble.arrowWidth = width;
        refreshBubble();
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubble.arrowHeight = height;
        refreshBubble();
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        bubble.arrowRadius = radius;
        refreshBubble();
        return this;
    }

    @Override
    View buildContent(LayoutInflater inflater) {
        bubbleView = super.buildContent(inflater);
        bubbleView.setBackground(bubble);
        refreshBubble();
        return bubbleView;
    }

    @Override
    void layoutContent(View content) {
        super.layoutContent(content);
        bubble.arrowDown = placedAbove;
        bubble.arrowX = anchorCenterInContent;
        bubble.invalidateSelf();
        if (placedAbove != paddedForAbove) content.post(this::refreshBubble);
    }

    /** Room for the shadow all round and for the arrow on the side facing the anchor. */
    private void refreshBubble() {
        if (bubbleView == null) return;
        paddedForAbove = placedAbove;
        bubble.arrowDown = placedAbove;
        int s = bubble.shadowSize;
        int a = bubble.arrowHeight;
        bubbleView.setLayerType(s > 0 ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
        bubbleView.setPadding(s, s + (placedAbove ? 0 : a), s, s + (placedAbove ? a : 0));
        bubble.invalidateSelf();
    }

    private static final class Bubble extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path arrow = new Path();
        private final RectF box = new RectF();
        int color = Color.WHITE;
        int shadowSize;
        int shadowColor = 0x33000000;
        int radius;
        int arrowWidth;
        int arrowHeight;
        int arrowRadius;
        boolean arrowDown;
        int arrowX = -1;

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            box.set(b.left + shadowSize, b.top + shadowSize + (arrowDown ? 0 : arrowHeight),
                    b.right - shadowSize, b.bottom - shadowSize - (arrowDown ? arrowHeight : 0));
            paint.setColor(color);
            if (shadowSize > 0) {
                paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            } else {
                paint.clearShadowLayer();
            }
            paint.setPathEffect(null);
            canvas.drawRoundRect(box, radius, radius, paint);
            if (arrowWidth <= 0 || arrowHeight <= 0) return;
            float half = arrowWidth / 2f;
            float min = box.left + radius + half;
            float max = box.right - radius - half;
            float cx = arrowX < 0 ? box.centerX() : Math.max(min, Math.min(max, b.left + arrowX));
            if (min > max) cx = box.centerX();
            arrow.reset();
            float base = arrowDown ? box.bottom : box.top;
            float tip = arrowDown ? box.bottom + arrowHeight : box.top - arrowHeight;
            float inside = arrowDown ? base - 1 : base + 1;
            arrow.moveTo(cx - half, inside);
            arrow.lineTo(cx - half, base);
            arrow.lineTo(cx, tip);
            arrow.lineTo(cx + half, base);
            arrow.lineTo(cx + half, inside);
            arrow.close();
            paint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
            canvas.drawPath(arrow, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
