package com.zy.pelsatec.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Beginner guides: a guide image laid over the whole screen of a page, removed by a tap.
 */
public class BeginnerGuideHelper {
    private static final BeginnerGuideHelper INSTANCE = new BeginnerGuideHelper();

    public static BeginnerGuideHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the guide image imageRes over the activity of fragment while anchor is on screen;
     * tag names the guide (one overlay per tag at a time).
     */
    public void show(Fragment fragment, View anchor, int imageRes, String tag) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(tag) != null) {
            return;
        }
        ImageView guide = new ImageView(activity);
        guide.setTag(tag);
        guide.setScaleType(ImageView.ScaleType.FIT_XY);
        guide.setImageResource(imageRes);
        guide.setClickable(true);
        guide.setOnClickListener(v -> content.removeView(guide));
        // the guide goes with its anchor: another tab or page over it takes the guide away
        ViewTreeObserver.OnGlobalLayoutListener follow = () -> {
            if (!anchor.isShown()) content.removeView(guide);
        };
        guide.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                content.getViewTreeObserver().addOnGlobalLayoutListener(follow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(follow);
            }
        });
        content.addView(guide, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
