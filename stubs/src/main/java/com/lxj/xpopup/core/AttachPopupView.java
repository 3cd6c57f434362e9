// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup whose impl layout sits next
// to the builder's atView: below it when there is room, else above; aligned to the anchor's left edge
// when the anchor is on the left half of the window, else to its right edge; shifted by offsetX/Y
// and kept inside the window. Without an anchor it stays in the top left corner.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    /** Where the last layout put the content, relative to the anchor. */
    boolean placedAbove;
    /** Horizontal centre of the anchor, in the content's own coordinates; -1 without an anchor. */
    int anchorCenterInContent = -1;
    /** The container around the impl layout, set when the content is built. */
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View buildContent(LayoutInflater inflater) {
        attachPopupContainer = (FrameLayout) buildContainer(inflater);
        return attachPopupContainer;
    }

    @Override
    FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    void layoutContent(View content) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            anchorCenterInContent = -1;
            return;
        }
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        int left = anchorPos[0] - ownPos[0];
        int top = anchorPos[1] - ownPos[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();

        int x = (left + right) / 2 > getWidth() / 2 ? right - w + popupInfo.offsetX : left + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - w));
        int y = bottom + popupInfo.offsetY;
        int yAbove = top - popupInfo.offsetY - h;
        placedAbove = y + h > getHeight() && yAbove >= 0;
        if (placedAbove) y = yAbove;
        content.layout(x, y, x + w, y + h);
        anchorCenterInContent = (left + right) / 2 - x;
    }
}
