// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup whose impl layout sits at
// the builder's offsetX / offsetY from the window's top left corner.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View buildContent(LayoutInflater inflater) {
        return buildContainer(inflater);
    }

    @Override
    FrameLayout.LayoutParams contentParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
        return params;
    }
}
