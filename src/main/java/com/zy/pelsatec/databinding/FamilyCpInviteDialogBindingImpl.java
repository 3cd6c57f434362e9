/*
 * Concrete binding for dialog_family_cp_invite. A static table gives each view id a slot, and the
 * constructor has mapBindings fill an array of those slots from the inflated tree. The views are
 * then handed to the parent constructor by slot. The layout has no variables, so the binding only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_family_cp_invite by slot: the root at 0 and the id'd views.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class FamilyCpInviteDialogBindingImpl extends FamilyCpInviteDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the eleven ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivClose, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivGif, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivReject, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivSuc, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivUnit, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivUserHead1, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivUserHead2, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvGiftName, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvGiftPrice, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvUserName1, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvUserName2, 11);
    }

    public FamilyCpInviteDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is one more than the highest slot: tvUserName2 sits at slot 11, so 12
        // entries are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FamilyCpInviteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order and the parent constructor's parameter order: bindings[1] is
        // ivClose and bindings[11] is tvUserName2. Reordering either side gives a field the wrong
        // view, and a view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // With the root's tag cleared above, this makes this binding the root's tag so the view
        // maps back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not guaranteed atomic in Java, so the flag is read and written under the
        // instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a rebind pass ending in executeBindings, which clears the flag.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
