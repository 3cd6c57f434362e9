/*
 * Connects a dialog_sign_in_success view tree to the parent's fields. The constructor collects the
 * views into an eleven-slot array, casts slots 1 to 10 in the order the parent constructor
 * expects, keeps the FrameLayout root, tags it and requests a first rebind. State is one dirty
 * flag under the instance lock: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it without touching any view.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_sign_in_success's 10 id'd views plus the root by slot. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
public class SignInSuccessDialogBingImpl extends SignInSuccessDialogBing  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets the slot that its cast reads in the private constructor. list_view at 4 and
        // single_view at 8 must stay LinearLayouts, and the others must keep their matching widget
        // types, or the casts throw ClassCastException.
        sViewsWithIds.put(com.zy.pelsatec.R.id.close_iv, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.congratulations_tv, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ext_tv, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.list_view, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.reward_icon_iv, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.reward_name_tv, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.sign_day_tv, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.single_view, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.task_btn, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.title_iv, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SignInSuccessDialogBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus ids 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignInSuccessDialogBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        // Requires the layout root to be a FrameLayout; a different root type throws
        // ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Saves this binding on the root view, so DataBindingUtil lookups on that view return it.
        setRootTag(root);
        // Swaps the all-ones starting flag for 1 and requests a rebind; hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll use, so it sees their
        // latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no expressions there are no view updates to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
