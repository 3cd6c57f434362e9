/*
 * Builds the chat user-info binding by collecting the root and nine id-bearing views into a
 * ten-slot array and passing them, cast, to the superclass constructor. There are no variables, so
 * the only state kept afterwards is a dirty flag that invalidateAll raises and executeBindings
 * clears.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_chat_user_info by slot: the root at 0, groupDeclaration 1, ivFollow 2, llView 3, rcvPic 4, tvDeclaration 5, tvFollow 6, tvHobbyTag 7, tvTitle 8, view 9.
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class DialogChatUserInfoBindingImpl extends DialogChatUserInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot; mapBindings places any view it meets with one
        // of these ids at that index.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is reserved for the root.
        sViewsWithIds.put(com.zy.pelsatec.R.id.groupDeclaration, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivFollow, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.llView, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rcvPic, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvDeclaration, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvFollow, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvHobbyTag, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tvTitle, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.view, 9);
    }

    public DialogChatUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slots 0 through 9, one more than the highest index put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogChatUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the id's slot: tvTitle was put at 8, so bindings[8] is cast to
        // TextView and passed in the tvTitle position. Only bindings[0] then has its tag cleared,
        // as the other views were found by id, not by a tag.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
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
