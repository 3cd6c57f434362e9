package com.zy.pelsatec.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "send code" button. While it runs the button is disabled and shows the
 * seconds left ("59s"); when it ends the button is enabled again and either {@code onFinish} runs
 * or, without one, the button gets back the text it had when the countdown was made. One
 * countdown exists at a time: {@link #cancelTimer()} stops it.
 */
public final class CountDownHelper {

    private static CountDownTimer timer;

    private CountDownHelper() {
    }

    /** Makes (but does not start) the countdown for {@code button}; call start() on the result. */
    public static CountDownTimer createTimer(final TextView button, long millisInFuture, long intervalMillis,
                                             final Runnable onFinish) {
        final CharSequence originalText = button.getText();
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (timer == this) {
                    timer = null;
                }
                button.setEnabled(true);
                if (onFinish != null) {
                    onFinish.run();
                } else {
                    button.setText(originalText);
                }
            }
        };
        return timer;
    }

    /** Stops the running countdown, if any, leaving its button as it is. */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
