/*
 * Implements the sign-in row binding: mapBindings places the LinearLayout root in slot 0 and the
 * four images, found by id, in slots 1 to 4, and the private constructor casts them in that order
 * into the superclass fields. One dirty bit in mDirtyFlags, accessed under synchronized(this),
 * records pending work: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it. When the row is included in the login screen, that parent's invalidateAll and
 * executeBindings call into this binding as well.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds login_other_login_item by slot: the root at 0 and the id'd views.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class LoginStyleDataBindingImpl extends LoginStyleDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This row includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order 1 to 4 here must match the cast order in the private constructor.
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_phone, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_phone_last, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_wechat, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_wechat_last, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Hands the mapped slots to the private constructor.
     */
    public LoginStyleDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the id'd views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginStyleDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; slots 1 to 4 become ivPhone, ivPhoneLast, ivWechat and ivWechatLast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Throws ClassCastException if the row's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);
        // Leaves one pass pending, which a containing binding can run through executeBindingsOn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x1, whatever they held before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A check on this binding's own bit only, since the row has no contained bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is answered with true, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here marks the row dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing else to write: the row binds no values, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones only until invalidateAll in the constructor sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
