/*
 * Concrete binding for dialog_drill_privilege. sViewsWithIds assigns the six view ids to slots 1
 * to 6, and the public constructor has mapBindings fill a seven-slot array from the tree. The
 * private constructor casts those slots into the parent's fields in the same order, then tags the
 * root and calls invalidateAll. The only state afterwards is mDirtyFlags: invalidateAll sets it to
 * 1, executeBindings clears it and hasPendingBindings reads it.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_drill_privilege by slot: the root at 0, the views 1-6.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class PrivilegeDrillDialogBindingImpl extends PrivilegeDrillDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes the private constructor reads:
        // cl_drill_light_bg at slot 1 becomes clDrillLightBg, and tv_require at slot 6 becomes
        // tvRequire.
        sViewsWithIds.put(com.zy.pelsatec.R.id.cl_drill_light_bg, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.cl_detail_bg, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_drill_image, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_privilege_name, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_privilege_detail, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_require, 6);
    }

    public PrivilegeDrillDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivilegeDrillDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view at that id is of another type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false and no field change leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
