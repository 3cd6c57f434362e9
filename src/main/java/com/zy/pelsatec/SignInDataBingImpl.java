/*
 * Wires a dialogs_sign_in view tree into the parent's fields. The constructor gathers the views
 * into a slot array, casts slots 1 to 4 in the parent's parameter order, keeps the root
 * FrameLayout, tags the root and schedules a first rebind. A single dirty flag, guarded by the
 * instance lock, links the rest: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialogs_sign_in's 4 id'd views plus the root by slot. There are no variables or observed
 * fields, so a rebind only clears the dirty flag.
 */
public class SignInDataBingImpl extends SignInDataBing  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must line up with the bindings indexes cast in the private
        // constructor. A mismatch would cast the wrong view or throw ClassCastException.
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_close, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rcv_sing_in, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_day, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_get, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SignInDataBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus ids 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignInDataBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as the layout binds nothing observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The cast requires the layout's root element to be a FrameLayout; any other root type
        // throws ClassCastException here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil lookups on that view return it.
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and requests a rebind, so a binding stays
        // pending until executeBindings runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value, since there are no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no expressions there are no view updates to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
