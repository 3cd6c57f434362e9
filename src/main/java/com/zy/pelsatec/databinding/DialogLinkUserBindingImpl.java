/*
 * Builds the dialog_link_user binding by mapping the view tree into an eleven-slot array, then
 * casting slots 1 to 10 to the base constructor's view types in declaration order. It tracks one
 * dirty flag under the object's lock: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_link_user by slot: the root at 0 and the id'd views.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class DialogLinkUserBindingImpl extends DialogLinkUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.groupLink, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvTitle1, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvTitle2, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivSetting, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rcvLink, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.groupSetting, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivBack, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.swFansLink, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.swInviteLink, 9);
        // Ten ids fill slots 1 to 10, so together with the root the array length is 11.
        sViewsWithIds.put(com.zy.pelsatec.R.id.swLink, 10);
    }

    public DialogLinkUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogLinkUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must stay in step with the table above; swapping two entries of
        // different view types fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[10]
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
            // Right after construction the flag is 1, so this returns true; after executeBindings
            // it is 0 and this returns false.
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
            // No expressions depend on the flag, so clearing it is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial value, -1 as a signed long, is overwritten by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
