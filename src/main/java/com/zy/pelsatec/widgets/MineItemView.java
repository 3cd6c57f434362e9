package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One entry row of the mine page (settings, gift wall, helper...). Its members come with the mine
 * page.
 */
public class MineItemView extends LinearLayout {
    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
