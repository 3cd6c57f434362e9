// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), not served by any
// registry: a plain stand-in view. The video-with-alpha renderer is not rebuilt: startPlay draws
// nothing and reports start, completion and release (or a failure for a missing file) through the
// listener the app registered, on the main thread.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.inter.OnResourceClickListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

/**
 * In this stub the loop count, scale type, mask flags, resource fetcher and click listener are
 * only stored and never used, and onVideoRender is never called, whereas the VAP player renders
 * the video frames with these settings and reports each frame; here completion comes one
 * main-thread turn after start, unless stopPlay removes it first.
 */
public class AnimView extends FrameLayout {

    /** errorType reported when the file to play is missing or unreadable. */
    public static final int ERROR_FILE_NOT_READABLE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private OnResourceClickListener resourceClickListener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private int loop = 1;
    private boolean supportMask;
    private boolean maskEdgeBlur;
    private volatile boolean running;
    private Runnable pending;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setOnResourceClickListener(OnResourceClickListener listener) {
        this.resourceClickListener = listener;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int playLoop) {
        this.loop = playLoop;
    }

    public void supportMask(boolean isSupport, boolean isEdgeBlur) {
        this.supportMask = isSupport;
        this.maskEdgeBlur = isEdgeBlur;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(final File file) {
        runOnMain(() -> {
            if (running) {
                return;
            }
            IAnimListener listener = animListener;
            if (file == null || !file.isFile() || !file.canRead()) {
                if (listener != null) {
                    listener.onFailed(ERROR_FILE_NOT_READABLE, "file not readable: " + file);
                }
                return;
            }
            AnimConfig config = new AnimConfig();
            if (listener != null && !listener.onVideoConfigReady(config)) {
                return;
            }
            running = true;
            if (listener != null) {
                listener.onVideoStart();
            }
            pending = () -> {
                pending = null;
                running = false;
                IAnimListener l = animListener;
                if (l != null) {
                    l.onVideoComplete();
                    l.onVideoDestroy();
                }
            };
            mainHandler.post(pending);
        });
    }

    public void stopPlay() {
        runOnMain(() -> {
            if (!running) {
                return;
            }
            if (pending != null) {
                mainHandler.removeCallbacks(pending);
                pending = null;
            }
            running = false;
            IAnimListener l = animListener;
            if (l != null) {
                l.onVideoDestroy();
            }
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
