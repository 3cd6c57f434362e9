// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup whose impl layout spans the
// window width at its bottom edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View buildContent(LayoutInflater inflater) {
        return buildContainer(inflater);
    }

    @Override
    FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
