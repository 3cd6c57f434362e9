// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: base of every popup. A popup is a
// full-window FrameLayout laid over the host activity's decor view while shown; its content is
// built once (onCreate runs once) on the first show.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIMATION_MS = 250;

    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    /** The child that is placed inside the popup: the impl container, or the inner layout. */
    View contentView;
    View implView;
    private boolean created;
    private Activity hostActivity;
    private OnBackPressedCallback backCallback;
    private boolean touchOutside;
    private Integer savedNavigationBarColor;
    private Integer savedStatusBarColor;
    private final Rect hitRect = new Rect();
    /** Created with the content, resumed while shown, destroyed with the popup (coroutines of lifecycleScope end then). */
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void destroyLifecycle() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycle = new LifecycleRegistry(this);
    }

    public BasePopupView(@NonNull Context context) {
        super(context);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            moveAboveKeyboard(insets);
            return insets;
        });
    }

    /** Layout inflated as the whole content of a plain BasePopupView. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout inflated into the container of center / bottom / attach / position popups. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content width in px; 0 for none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Upper bound of the content height in px; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed content width in px; 0 to measure the layout. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed content height in px; 0 to measure the layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The inflated impl (or inner) layout; null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    /** Runs once, on the first show, after the content has been inflated and attached. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been removed. */
    protected void onDismiss() {
    }

    /** Runs when the popup is destroyed: after a dismiss when isDestroyOnDismiss is set. */
    public void onDestroy() {
    }

    /** Closes the popup (if showing) and destroys it. */
    public void destroy() {
        dismiss();
        onDestroy();
        destroyLifecycle();
    }

    /** Back was pressed while showing; return true to consume it (the popup then stays). */
    protected boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Builds the content view, not yet added. Popups with a container override this. */
    View buildContent(LayoutInflater inflater) {
        int inner = getInnerLayoutId();
        if (inner <= 0) return null;
        implView = inflater.inflate(inner, this, false);
        return implView;
    }

    /** A size-limited container holding the impl layout (or the view createImplView builds). */
    final View buildContainer(LayoutInflater inflater) {
        SizedContainer container = new SizedContainer(getContext());
        View impl = createImplView(inflater, container);
        if (impl != null) container.addView(impl);
        implView = impl;
        return container;
    }

    /** The impl view for the container: by default the inflated getImplLayoutId(). */
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        int id = getImplLayoutId();
        return id > 0 ? inflater.inflate(id, container, false) : null;
    }

    /** Where the content sits in the full-window popup; null keeps the layout's own params. */
    FrameLayout.LayoutParams contentParams() {
        return null;
    }

    /** Called after each layout pass, to move the content where it belongs. */
    void layoutContent(View content) {
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = findActivity(getContext());
        if (activity == null) activity = findActivity(popupInfo.hostContext);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        hostActivity = activity;
        popupStatus = PopupStatus.Showing;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);

        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) ((ViewGroup) oldParent).removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        applyBarColors(activity.getWindow());

        if (!created) {
            contentView = buildContent(LayoutInflater.from(activity));
            if (contentView != null && contentView.getParent() == null) addView(contentView);
            created = true;
            placeContent();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            // onCreate may have dismissed the popup already.
            if (popupStatus != PopupStatus.Showing) return this;
        } else {
            placeContent();
        }

        setFocusableInTouchMode(true);
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        popupStatus = PopupStatus.Show;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        animateIn();
        focusInput();
        onShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        doAfterDismiss();
    }

    /** Removes the dismissing popup and reports it; does nothing unless a dismiss is under way. */
    protected void doAfterDismiss() {
        if (popupStatus != PopupStatus.Dismissing) return;
        hideSoftInput();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        restoreBarColors();
        if (contentView != null) contentView.animate().cancel();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        hostActivity = null;
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentView = null;
            implView = null;
            created = false;
            onDestroy();
            destroyLifecycle();
        }
    }

    void handleBack() {
        if (popupStatus != PopupStatus.Show) return;
        if (onBackPressed()) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupStatus == PopupStatus.Show) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupInfo == null || popupStatus != PopupStatus.Show) return super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) touchOutside = !isOnContent(ev.getX(), ev.getY());
        if (!touchOutside) return super.dispatchTouchEvent(ev);
        if (popupInfo.isClickThrough) {
            // The rest of this gesture goes to the views below, so the outside tap counts at once.
            if (action == MotionEvent.ACTION_DOWN && popupInfo.isDismissOnTouchOutside) dismiss();
            return false;
        }
        if (action == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) dismiss();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) layoutContent(contentView);
    }

    private boolean isOnContent(float x, float y) {
        if (contentView == null) return false;
        contentView.getHitRect(hitRect);
        return hitRect.contains((int) x, (int) y);
    }

    private void placeContent() {
        if (contentView == null) return;
        FrameLayout.LayoutParams params = contentParams();
        if (params != null) contentView.setLayoutParams(params);
        contentView.setAlpha(1f);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        contentView.setTranslationX(0f);
        contentView.setTranslationY(0f);
    }

    private void animateIn() {
        final View content = contentView;
        final PopupAnimation animation = popupInfo.popupAnimation;
        if (content == null || animation == null) return;
        content.setAlpha(0f);
        content.post(() -> {
            if (popupStatus != PopupStatus.Show) return;
            if (animation == PopupAnimation.ScaleAlphaFromRightTop) {
                content.setPivotX(content.getWidth());
                content.setPivotY(0f);
                content.setScaleX(0f);
                content.setScaleY(0f);
                content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_MS).start();
            } else {
                content.setTranslationX(content.getWidth());
                content.animate().translationX(0f).alpha(1f).setDuration(ANIMATION_MS).start();
            }
        });
    }

    private void focusInput() {
        if (!(contentView instanceof ViewGroup)) return;
        EditText edit = findEditText((ViewGroup) contentView);
        if (edit == null) return;
        if (popupInfo.autoOpenSoftInput) {
            KeyboardUtils.showSoftInput(edit);
        } else if (popupInfo.autoFocusEditText) {
            edit.requestFocus();
        }
    }

    private void hideSoftInput() {
        View focused = findFocus();
        if (focused == null) return;
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    private void moveAboveKeyboard(WindowInsetsCompat insets) {
        if (contentView == null || popupInfo == null || !popupInfo.moveUpToKeyboard) return;
        int keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int overlap = keyboard > 0 ? contentView.getBottom() - (getHeight() - keyboard) : 0;
        contentView.setTranslationY(overlap > 0 ? -overlap : 0);
    }

    private void applyBarColors(Window window) {
        if (popupInfo.navigationBarColor != null) {
            savedNavigationBarColor = window.getNavigationBarColor();
            window.setNavigationBarColor(popupInfo.navigationBarColor);
        }
        if (popupInfo.hasStatusBar && popupInfo.statusBarBgColor != null) {
            savedStatusBarColor = window.getStatusBarColor();
            window.setStatusBarColor(popupInfo.statusBarBgColor);
        }
    }

    private void restoreBarColors() {
        if (hostActivity == null) return;
        Window window = hostActivity.getWindow();
        if (savedNavigationBarColor != null) window.setNavigationBarColor(savedNavigationBarColor);
        if (savedStatusBarColor != null) window.setStatusBarColor(savedStatusBarColor);
        savedNavigationBarColor = null;
        savedStatusBarColor = null;
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the impl layout and keeps it within the popup's fixed / maximum sizes. */
    private final class SizedContainer extends FrameLayout {
        SizedContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            BasePopupView popup = BasePopupView.this;
            super.onMeasure(limit(widthMeasureSpec, popup.getPopupWidth(), popup.getMaxWidth()),
                    limit(heightMeasureSpec, popup.getPopupHeight(), popup.getMaxHeight()));
        }
    }

    private static int limit(int spec, int exact, int max) {
        int size = MeasureSpec.getSize(spec);
        int mode = MeasureSpec.getMode(spec);
        if (exact > 0) {
            int value = mode == MeasureSpec.UNSPECIFIED ? exact : Math.min(exact, size);
            return MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
        return spec;
    }
}
