package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.zy.pelsatec.model.TabEntity;

import java.util.ArrayList;

/**
 * The fixed tab row of the mine page and the fans dialogs, on FlycoTabLayout's CommonTabLayout.
 */
public class CustomCommonTabLayout extends CommonTabLayout {
    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text-only tabs with these titles. */
    public void setTabData(String[] titles) {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) tabs.add(new TabEntity(title));
        setTabData(tabs);
    }

    /** The indicator's colours (start, end); the row draws it in the start colour. */
    public void setIndicatorColors(int[] colors) {
        if (colors != null && colors.length > 0) setIndicatorColor(colors[0]);
    }

    /** The indicator's corner radius in dp. */
    public void setRadius(float radius) {
        setIndicatorCornerRadius(radius);
    }
}
