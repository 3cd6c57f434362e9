/*
 * Builds the dialog in lifecycle steps: onCreateDialog drops the title bar, onCreateView hands
 * inflation to createDialogView, onViewCreated calls initView, and onStart sizes and places the
 * window from the subclass's getters. onStart runs on every start, so the window layout is applied
 * again each time the dialog comes back. Subclasses can post main-thread work on mainHandler, and
 * all of it is dropped in onDestroyView.
 */
package com.faceunity.nama.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment whose subclass inflates its binding into myBinding (createDialogView), sets up
 * its views (initView) and gives the window's width, height, gravity and animation style.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    protected VB myBinding;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract View createDialogView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View view);

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    /** 0 keeps the window's default animation. */
    protected int getDialogAnimationStyle() {
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog's content is set, which is why it
        // is done here at creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createDialogView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // With no dialog or no window, as when the fragment is not shown as a dialog, no layout is
        // applied.
        if (window == null) {
            return;
        }
        // A transparent background lets the inflated layout's own background and shape show as the
        // whole dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDialogWidth();
        lp.height = getDialogHeight();
        lp.gravity = getDialogGravity();
        if (getDialogAnimationStyle() != 0) {
            lp.windowAnimations = getDialogAnimationStyle();
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, so delayed work cannot reach
        // views that are already destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
