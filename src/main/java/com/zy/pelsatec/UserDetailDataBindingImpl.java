/*
 * Connects activity_user_detail's inflated views to the typed fields of UserDetailDataBinding. A
 * static table gives three view ids their array slots, and mapBindings fills a four-slot array
 * from the view tree. The private constructor passes slots 1 to 3 to the base constructor, then
 * tags the root and calls invalidateAll. That call sets the dirty flag that hasPendingBindings
 * reads.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_user_detail by slot: the root at 0, the detail header at 1, the say-hi bar at 2 and its icon at 3.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class UserDetailDataBindingImpl extends UserDetailDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to the array index where mapBindings stores the matching view; the
        // indexes must stay below the size of 4 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.user_info_view, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.say_hi_layout, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_say_hi, 3);
    }

    public UserDetailDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root at index 0 plus the three id-mapped views at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserDetailDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the field's declared type, so if the layout gives one of these ids
        // a view of another type, the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.zy.pelsatec.widgets.UserDetailInfoView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so a first executeBindings is pending when construction ends.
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
        // No local fields are registered, so no observed change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Runs after the super call, and the constructor's invalidateAll then sets the flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
