package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The sliding title strip over a pager (home tabs, conversation tabs). Its tab members come with
 * the screens that use them.
 */
public class CustomTabLayout extends HorizontalScrollView {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
