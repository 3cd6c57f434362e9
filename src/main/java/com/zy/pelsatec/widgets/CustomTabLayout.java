package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The sliding title strip over a pager (home tabs, conversation tabs). Its tab members come with
 * the screens that use them.
 */
public class CustomTabLayout extends SlidingTabLayout {
    /** The row holding the tab titles; null until titles are set with setViewPager. */
    public LinearLayout tabStrip;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        super.setViewPager(vp, titles);
        tabStrip = (LinearLayout) getChildAt(0);
    }

    /** The indicator's colours (start, end); the strip draws it in the start colour. */
    public void setIndicatorColors(int[] colors) {
        if (colors != null && colors.length > 0) setIndicatorColor(colors[0]);
    }
}
