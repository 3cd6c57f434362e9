package touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A view floating over its activity: the content view is taken out of its parent and laid over the
 * screen's content at a position in screen pixels. It can be dragged (a drag starts once a touch
 * moves past the touch slop, so taps still reach the content), and on release it can snap to the
 * nearer side edge.
 */
public class FloatWindow {

    /** Told the window's new top-left position (screen pixels) after each drag. */
    public interface OnPositionChangedListener {
        void onPositionChanged(float x, float y);
    }

    private final Activity activity;
    private View content;
    private final boolean fullScreen;
    private final boolean draggable;
    private final boolean autoHideOnEdge;
    private final boolean snapToEdge;
    private final boolean moveAnimation;
    private final OnPositionChangedListener positionListener;
    private final DragLayout layout;
    private int x;
    private int y;
    private ValueAnimator snapAnimator;

    private FloatWindow(Builder builder) {
        this.activity = findActivity(builder.context);
        this.content = builder.content;
        this.fullScreen = builder.fullScreen;
        this.draggable = builder.draggable;
        this.autoHideOnEdge = builder.autoHideOnEdge;
        this.snapToEdge = builder.snapToEdge;
        this.moveAnimation = builder.moveAnimation;
        this.positionListener = builder.positionListener;
        this.x = builder.x;
        this.y = builder.y;
        ViewParent parent = content.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(content);
        }
        layout = new DragLayout(builder.context);
        layout.addView(content, new FrameLayout.LayoutParams(builder.width, builder.height));
    }

    /** Lays the window over the activity (once) and makes it visible. */
    public void show() {
        if (layout.getParent() == null) {
            ViewGroup host = host();
            if (host == null) {
                return;
            }
            host.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.post(new Runnable() {
                @Override
                public void run() {
                    place(x, y);
                }
            });
            place(x, y);
        }
        layout.setVisibility(View.VISIBLE);
    }

    /** Hides the window; show() brings it back where it was. */
    public void hide() {
        layout.setVisibility(View.GONE);
    }

    /** Moves the window's top-left corner to (x, y) in screen pixels, kept inside its host. */
    public void moveTo(int x, int y) {
        cancelSnap();
        place(x, y);
    }

    /** Takes the window off the screen for good. */
    public void destroy() {
        cancelSnap();
        ViewParent parent = layout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(layout);
        }
    }

    /** Takes the window off the screen; show() lays it over the activity again. */
    public void dismiss() {
        destroy();
    }

    /** Puts view in the window in place of its content. */
    public void setContentView(View view) {
        if (view == null || view == content) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        layout.removeView(content);
        content = view;
        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the content inside the window. */
    public void showContent() {
        content.setVisibility(View.VISIBLE);
    }

    /** Hides the content; the window stays where it is. */
    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    private ViewGroup host() {
        if (activity == null) {
            return null;
        }
        if (fullScreen) {
            return (ViewGroup) activity.getWindow().getDecorView();
        }
        return activity.findViewById(android.R.id.content);
    }

    /** Places the window at screen position (x, y), clamped to its host. */
    private void place(int screenX, int screenY) {
        x = screenX;
        y = screenY;
        View host = (View) layout.getParent();
        if (host == null) {
            return;
        }
        int[] origin = new int[2];
        host.getLocationOnScreen(origin);
        float left = screenX - origin[0];
        float top = screenY - origin[1];
        if (host.getWidth() > 0 && layout.getWidth() > 0) {
            int minLeft = autoHideOnEdge ? -layout.getWidth() / 2 : 0;
            int maxLeft = host.getWidth() - (autoHideOnEdge ? layout.getWidth() / 2 : layout.getWidth());
            left = Math.max(minLeft, Math.min(left, maxLeft));
        }
        if (host.getHeight() > 0 && layout.getHeight() > 0) {
            top = Math.max(0, Math.min(top, host.getHeight() - layout.getHeight()));
        }
        layout.setTranslationX(left);
        layout.setTranslationY(top);
    }

    private int screenX() {
        View host = (View) layout.getParent();
        int[] origin = new int[2];
        if (host != null) {
            host.getLocationOnScreen(origin);
        }
        return origin[0] + (int) layout.getTranslationX();
    }

    private int screenY() {
        View host = (View) layout.getParent();
        int[] origin = new int[2];
        if (host != null) {
            host.getLocationOnScreen(origin);
        }
        return origin[1] + (int) layout.getTranslationY();
    }

    private void released() {
        View host = (View) layout.getParent();
        if (!snapToEdge || host == null) {
            notifyPosition();
            return;
        }
        int[] origin = new int[2];
        host.getLocationOnScreen(origin);
        float left = layout.getTranslationX();
        float leftEdge = autoHideOnEdge ? -layout.getWidth() / 2f : 0f;
        float rightEdge = host.getWidth() - (autoHideOnEdge ? layout.getWidth() / 2f : layout.getWidth());
        boolean toLeft = left + layout.getWidth() / 2f < host.getWidth() / 2f;
        float target = toLeft ? leftEdge : rightEdge;
        cancelSnap();
        snapAnimator = ValueAnimator.ofFloat(left, target);
        snapAnimator.setDuration(moveAnimation ? 200 : 0);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layout.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyPosition();
            }
        });
        snapAnimator.start();
    }

    private void notifyPosition() {
        x = screenX();
        y = screenY();
        if (positionListener != null) {
            positionListener.onPositionChanged(x, y);
        }
    }

    private void cancelSnap() {
        if (snapAnimator != null) {
            snapAnimator.removeAllListeners();
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content and moves the window while it is dragged. */
    private class DragLayout extends FrameLayout {
        private final int touchSlop;
        private float downRawX;
        private float downRawY;
        private float downLeft;
        private float downTop;
        private boolean dragging;

        DragLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!draggable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && (Math.abs(ev.getRawX() - downRawX) > touchSlop
                            || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!draggable) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && (Math.abs(ev.getRawX() - downRawX) > touchSlop
                            || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        View host = (View) getParent();
                        int[] origin = new int[2];
                        if (host != null) {
                            host.getLocationOnScreen(origin);
                        }
                        place((int) (origin[0] + downLeft + ev.getRawX() - downRawX),
                                (int) (origin[1] + downTop + ev.getRawY() - downRawY));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        released();
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void start(MotionEvent ev) {
            cancelSnap();
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            downLeft = getTranslationX();
            downTop = getTranslationY();
            dragging = false;
        }
    }

    public static class Builder {
        private final Context context;
        private final View content;
        private boolean fullScreen;
        private boolean draggable;
        private boolean autoHideOnEdge;
        private boolean snapToEdge;
        private boolean moveAnimation = true;
        private int x;
        private int y;
        private OnPositionChangedListener positionListener;
        private boolean cancelable;
        private boolean keepInScreen = true;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context, View content) {
            this.context = context;
            this.content = content;
        }

        /** true lays the window over the whole window (status bar included), false over the content area. */
        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** true lets half of the window go past a side edge, so it sits half hidden there. */
        public Builder setAutoHideOnEdge(boolean autoHideOnEdge) {
            this.autoHideOnEdge = autoHideOnEdge;
            return this;
        }

        /** true moves the window to the nearer side edge when a drag ends. */
        public Builder setSnapToEdge(boolean snapToEdge) {
            this.snapToEdge = snapToEdge;
            return this;
        }

        /** Whether the window may show over other apps; it always lives in its host activity, so only false is kept. */
        public Builder setShowOnDesktop(boolean showOnDesktop) {
            return this;
        }

        /** false moves the window to the edge at once instead of sliding it there. */
        public Builder setMoveAnimation(boolean moveAnimation) {
            this.moveAnimation = moveAnimation;
            return this;
        }

        /** The window's first top-left position, in screen pixels. */
        public Builder setInitialPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setOnPositionChangedListener(OnPositionChangedListener listener) {
            this.positionListener = listener;
            return this;
        }

        /**
         * Whether the window may be closed by the user. The window has no close gesture of its own:
         * it stays until hide() or destroy(), which is what false asks for.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the window is kept inside its host; the window always clamps its position to the host. */
        public Builder setKeepInScreen(boolean keepInScreen) {
            this.keepInScreen = keepInScreen;
            return this;
        }

        /** The window's size in pixels (default: the content's own size). */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public FloatWindow build() {
            return new FloatWindow(this);
        }
    }
}
