/*
 * Connects an inflated activity_suggest tree to SuggestViewBinding by slot. A static table maps
 * each id'd view to a slot from 1 to 5; the public constructor has the tree walked into an array,
 * and the private one casts each slot to its view type, hands them to the parent constructor,
 * keeps the root and marks the binding dirty. Afterwards only the dirty flag changes:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_suggest's 5 id'd views plus the root by slot. There are no variables or observed
 * fields, so a rebind only clears the dirty flag.
 */
public class SuggestViewBindingImpl extends SuggestViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once at class load and only read afterwards, when mapBindings places each id'd
        // view at its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.toolbar_back_all, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.toolbar_title, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.dec_details_text, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.report_photos, 4);
        // For example, the view with id btn_submit lands in slot 5, is cast to Button and becomes
        // the parent's first view argument, btnSubmit.
        sViewsWithIds.put(com.zy.pelsatec.R.id.btn_submit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SuggestViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SuggestViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameter list, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is slot 0, and this cast requires the root of activity_suggest to be a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value ignored, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
