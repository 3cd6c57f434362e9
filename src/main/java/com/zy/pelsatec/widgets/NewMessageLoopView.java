package com.zy.pelsatec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating loop of unread messages on the home page; holds the unread messages handed in.
 */
public class NewMessageLoopView extends FrameLayout {
    private final List<Object> messages = new ArrayList<>();

    public NewMessageLoopView(Context context) {
        super(context);
    }

    public NewMessageLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessages(FragmentActivity activity, List<?> list) {
        messages.clear();
        if (list != null) messages.addAll(list);
    }
}
