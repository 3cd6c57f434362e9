/*
 * Binds the conversation fragment's layout without any data variables. The static table gives
 * fifteen view ids the array slots 1 to 15, and mapBindings fills a 16-slot array from the
 * inflated root. The private constructor then casts those slots into the arguments the
 * ConversationFragmentDataBinding constructor expects and keeps slot 0 as the root
 * ConstraintLayout. The dirty flag only records whether a pass is pending; executeBindings clears
 * it and changes no view.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConversationFragmentDataBindingImpl extends ConversationFragmentDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No <include> layouts are bound here, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots must stay unique and below
        // the count of 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.topView, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.conversation_tabs, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.view, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.conversation_vp, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_clear_unread, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.view2, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.lottieViewContainer, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.lottieAnimView, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_sort, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.voice_sayhello_img, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.container, 11);
        sViewsWithIds.put(com.zy.pelsatec.R.id.taskBollView, 12);
        sViewsWithIds.put(com.zy.pelsatec.R.id.flBanner, 13);
        sViewsWithIds.put(com.zy.pelsatec.R.id.banner, 14);
        sViewsWithIds.put(com.zy.pelsatec.R.id.indicator, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConversationFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 entries: the root in slot 0 plus the fifteen ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ConversationFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched. Each cast must match the base
        // parameter at its position, so bindings[14], the slot of R.id.banner, goes first.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (com.zy.pelsatec.widgets.CustomTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (com.youth.banner.indicator.CircleIndicator) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zy.pelsatec.ui.wiget.TaskBollView) bindings[12]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[10]
            );
        // Slot 0 holds the root, because no id in the table maps to 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with one pass pending so that the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; one bit is enough because no variable
                // needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and keeps nothing, since there is no variable field to store the
        // value in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no bound expression updates any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
