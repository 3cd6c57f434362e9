package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The fixed tab row of the mine page and the fans dialogs, on FlycoTabLayout's CommonTabLayout.
 */
public class CustomCommonTabLayout extends CommonTabLayout {
    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
