package com.zy.pelsatec.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zy.pelsatec.R;

/**
 * One entry row of the mine page (settings, gift wall, helper...): an icon and a title, both taken
 * from the layout's android:icon and android:title; the exposure settings page shows a value on
 * the right.
 */
public class MineItemView extends LinearLayout {
    /** The value shown at the right end of the row; made on first use. */
    private TextView rightText;

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int iconSize = dp(22);
        ImageView iconView = new ImageView(context);
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.mine_accent));
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);

        TextView titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.mine_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        iconView.setImageDrawable(a.getDrawable(R.styleable.MineItemView_android_icon));
        titleView.setText(a.getText(R.styleable.MineItemView_android_title));
        a.recycle();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** Shows text at the right end of the row. */
    public void setRightText(CharSequence text) {
        if (rightText == null) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            rightText = new TextView(getContext());
            rightText.setTextColor(Color.GRAY);
            addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        rightText.setText(text);
    }
}
