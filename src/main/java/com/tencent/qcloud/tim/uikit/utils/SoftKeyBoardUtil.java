package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard and keeps the keyboard height last seen
 * (the part of the screen the visible frame no longer covers). One activity is watched at a time:
 * watching a new one stops watching the previous.
 */
public final class SoftKeyBoardUtil {

    private static final SoftKeyBoardUtil INSTANCE = new SoftKeyBoardUtil();

    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int softKeyBoardHeight;

    private SoftKeyBoardUtil() {
    }

    public static SoftKeyBoardUtil getInstance() {
        return INSTANCE;
    }

    /** Starts measuring the keyboard over {@code activity}'s window. */
    public void calculateHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        cleanRootView();
        final View root = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight() - visible.bottom;
            if (height > 0) {
                softKeyBoardHeight = height;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        rootView = root;
    }

    /** Stops watching and lets go of the watched view. */
    public void cleanRootView() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
