/*
 * Concrete binding for dialog_link_invite with no variables and no observable fields. The public
 * constructor maps the view tree into five slots, and the private one hands slots 1 to 4 to the
 * base class as the head image and three text views. It then clears the root's tag, records this
 * binding on the root and marks it dirty. A scheduled rebind reaches executeBindings, which only
 * clears the flag. mDirtyFlags is the only mutable state, read and written under the instance
 * lock.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_link_invite by slot: the root at 0 and the id'd views.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class DialogLinkInviteBindingImpl extends DialogLinkInviteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot table for mapBindings: slot 0 holds the root, so the four ids use slots 1 to 4 and
        // the size passed is 5. The casts below must agree with these numbers, and ivHead's slot
        // must hold an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivHead, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvName, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvReject, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvConfirm, 4);
    }

    public DialogLinkInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogLinkInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; onFieldChange therefore never asks for a
        // rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view once the root's layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and schedules a rebind, so hasPendingBindings returns
                // true until executeBindings clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views take values from expressions, so executing only resets the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1; executeBindings
     * later sets 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
