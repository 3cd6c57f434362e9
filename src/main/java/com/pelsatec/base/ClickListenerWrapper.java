package com.pelsatec.base;

import android.view.View;

/**
 * A click listener passing clicks on to the listener it wraps.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
