// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: popup whose impl layout sits in
// the middle of the window, at most 80% of the window wide unless getMaxWidth() says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View buildContent(LayoutInflater inflater) {
        return buildContainer(inflater);
    }

    @Override
    FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
