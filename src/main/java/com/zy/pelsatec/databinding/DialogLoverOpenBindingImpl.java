/*
 * Builds the DialogLoverOpenBinding fields from a slot array that mapBindings fills by matching
 * the inflated views' ids against sViewsWithIds. The constructor casts each slot into its field,
 * clears the root's tag, stores the binding on the root and calls invalidateAll, which sets the
 * dirty bit and requests a rebind. With nothing to observe, onFieldChange never triggers work, and
 * hasPendingBindings stays true only until executeBindings resets mDirtyFlags.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_lover_open by slot: the root at 0, animView 1, ivBg 2, ivBottom 3, ivBtn 4, ivTop 5.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class DialogLoverOpenBindingImpl extends DialogLoverOpenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is the root, so the five
        // views take 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.animView, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivBg, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivBottom, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivBtn, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivTop, 5);
    }

    public DialogLoverOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root slot plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLoverOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.qgame.animplayer.AnimView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on root so the data-binding runtime can find it again from the view.
        setRootTag(root);
        // Runs after mDirtyFlags' field initializer, so the all-ones starting value is replaced by
        // 0x1 before construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set anywhere in this class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    /**
     * No observable fields are registered, so a change is never reported as needing a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Read and written under this instance's lock in each method; any non-zero value means a
     * rebind is still pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
