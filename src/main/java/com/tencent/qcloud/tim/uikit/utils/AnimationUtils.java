package com.tencent.qcloud.tim.uikit.utils;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/** Small view animations for prompts. */
public class AnimationUtils {

    private static final long SHAKE_DURATION_MILLIS = 500L;

    /** Shakes the text sideways {@code counts} times to draw the eye to it. */
    public static void shakeTextView(TextView textView, int counts) {
        if (textView == null) {
            return;
        }
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(counts));
        shake.setDuration(SHAKE_DURATION_MILLIS);
        textView.startAnimation(shake);
    }
}
