package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The fixed tab row of the mine page and the fans dialogs. Its tab members come with the screens
 * that use them.
 */
public class CustomCommonTabLayout extends FrameLayout {
    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
