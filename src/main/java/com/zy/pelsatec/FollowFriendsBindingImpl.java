/*
 * Constructs the fragment_follow_friends binding from a slot array filled by mapBindings, then
 * keeps one dirty-flag word that invalidateAll sets, executeBindings clears and hasPendingBindings
 * reads, each under synchronized(this). The private constructor passes the RecyclerView and
 * TextView slots to the parent's final fields, clears the root's plain tag, records this binding
 * on the root, and ends with invalidateAll, which schedules the first rebind.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_follow_friends by slot: the root at 0, rv_users 1, tv_empty 2.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class FollowFriendsBindingImpl extends FollowFriendsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.rv_users, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_empty, 2);
    }

    public FollowFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one slot for the root plus one for each of the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FollowFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view with either id is not of its cast type, this throws ClassCastException before
        // any field is set.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
