package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating slot of the home screen (activity_home, above the bottom tabs at the end) for the
 * followed anchors who are live. The layout keeps it gone; nothing in the app fills it yet.
 */
public class FollowLiveLoopView extends FrameLayout {

    public FollowLiveLoopView(Context context) {
        super(context);
    }

    public FollowLiveLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowLiveLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
