/*
 * A process-wide singleton that watches one decor view at a time through a layout-change listener
 * and reports to one callback. attach swaps the watched window, records its current size as the
 * baseline and calls onAttach. The listener calls onSizeChanged only when the width or height
 * differs from the last size seen. setCallback attaches when nothing is being watched, and release
 * detaches and drops the callback.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Watches an activity's window size (split screen, foldables, rotation) and tells a callback when
 * it changes.
 */
public final class ScreenAdapter {

    public interface ScreenAdapterCallback {
        void onSizeChanged();

        void onAttach();

        void onStateChanged(boolean b);

        void onDetach();
    }

    private static final ScreenAdapter INSTANCE = new ScreenAdapter();

    private View decorView;
    private ScreenAdapterCallback callback;
    private int lastWidth;
    private int lastHeight;

    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int width = right - left;
                int height = bottom - top;
                // Layout passes that keep the size are ignored: 1080x2340 followed by 1080x2340 is
                // skipped, while a change to 1080x1170 in split screen notifies the callback.
                if (width == lastWidth && height == lastHeight) {
                    return;
                }
                lastWidth = width;
                lastHeight = height;
                if (callback != null) {
                    callback.onSizeChanged();
                }
            };

    private ScreenAdapter() {
    }

    public static ScreenAdapter getInstance() {
        return INSTANCE;
    }

    /** Starts watching the activity's window; a previously watched window is released first. */
    public void attach(Activity activity) {
        // Detaching first removes the listener from the old window and sends onDetach before the
        // new window is watched.
        detachView();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        decorView = activity.getWindow().getDecorView();
        // The baseline is the size now; before the first layout the decor view measures 0x0, so
        // that first layout counts as a change.
        lastWidth = decorView.getWidth();
        lastHeight = decorView.getHeight();
        decorView.addOnLayoutChangeListener(layoutListener);
        if (callback != null) {
            callback.onAttach();
        }
    }

    public void setCallback(Activity activity, ScreenAdapterCallback callback) {
        this.callback = callback;
        // With nothing watched, attach does the work and calls onAttach itself; otherwise the new
        // callback is told at once that a window is already attached.
        if (decorView == null && activity != null) {
            attach(activity);
        } else if (callback != null && decorView != null) {
            callback.onAttach();
        }
    }

    /** Stops watching and drops the callback. */
    public void release() {
        detachView();
        // The callback is cleared only after detachView, so onDetach still reaches it.
        callback = null;
    }

    private void detachView() {
        if (decorView != null) {
            decorView.removeOnLayoutChangeListener(layoutListener);
            decorView = null;
            if (callback != null) {
                callback.onDetach();
            }
        }
    }

    /** Current screen width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        // This is the display's size from its metrics, not the watched window's, so it can differ
        // from what onSizeChanged reacts to in split screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
