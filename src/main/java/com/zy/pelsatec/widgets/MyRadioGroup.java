package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The bottom tab bar of the home screen (activity_home): a RadioGroup laid out as a LinearLayout
 * whose cells are layouts holding the tab buttons. The screen marks the checked tab itself.
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
