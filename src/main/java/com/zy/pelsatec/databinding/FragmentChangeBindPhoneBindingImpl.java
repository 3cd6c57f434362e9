/*
 * Resolves the views of fragment_change_bind_phone into slots and keeps the nested tool_bar
 * binding in step with this one. Invalidation, pending checks, the lifecycle owner and execution
 * all forward to the include. A change the include reports on field 0 raises flag 0x1.
 * executeBindings clears both flags and then runs the include's pending bindings, writing none of
 * its own views.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_change_bind_phone by slot: the root at 0, the included layout and the id'd views.
 * The layout declares no variables, so only the included binding is tracked.
 */
public class FragmentChangeBindPhoneBindingImpl extends FragmentChangeBindPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Registers one include inside slot 0, the root: layout tool_bar goes to slot 1, so
        // mapBindings builds its ToolBarBinding there.
        sIncludes.setIncludes(0, new String[] {"tool_bar"}, new int[] {1}, new int[] {com.zy.pelsatec.R.layout.tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.change_bind_btn, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.photo_tv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChangeBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the include at 1 and the id'd views after.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChangeBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is the button, slot 1 the include and
        // slot 3 the phone text, matching the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.zy.pelsatec.databinding.ToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Makes this binding the include's container, so a rebind requested by the include is
        // routed through this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means a full invalidate also marks the toolbar's
        // bindings dirty.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zy.pelsatec.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1 and returns true; any other id is reported as no change.
     */
    private boolean onChangeInclude(com.zy.pelsatec.databinding.ToolBarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include's pending bindings are executed as part
        // of this same pass.
        executeBindingsOn(include);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
