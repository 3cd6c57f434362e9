/*
 * Turns a dialog_gif_emoji_search view tree into a binding: mapBindings fills a slot array using
 * the static id table, the private constructor casts the slots into the parent's three view fields
 * and keeps the root LinearLayout in mboundView0, then invalidateAll marks the binding dirty and
 * schedules a rebind. Each method that reads or writes mDirtyFlags holds synchronized(this).
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_gif_emoji_search's 3 id'd views plus the root by slot. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
public class GifEmojiSearchBindingImpl extends GifEmojiSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are the slot indexes 1 to 3 where mapBindings stores those
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.et_search, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rv_emoji, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_empty, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GifEmojiSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus ids 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifEmojiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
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
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and nothing is stored.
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
