/*
 * Binds a phone-and-code screen's layout to an object that has no expressions of its own and only
 * drives an included toolbar binding. The public constructor maps the view tree into a seven-slot
 * array, and the private one hands those slots to the base class and registers the toolbar. A
 * toolbar change sets a dirty bit and requests a rebind, and executeBindings then clears the bits
 * and runs the toolbar's pending bindings.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhoneCodeViewBingImpl extends PhoneCodeViewBing {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root layout, 1 is the included tool_bar binding, and 2 to 6 are
        // the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0 , new String[] {"tool_bar"}, new int[] {1}, new int[] {com.zy.pelsatec.R.layout.tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.welcome_tv, 2);
        // Each put picks a view's slot. For example, ed_phone goes to slot 3, so bindings[3]
        // becomes the fourth view argument of the super call.
        sViewsWithIds.put(com.zy.pelsatec.R.id.ed_phone, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ed_code, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.btn_get_code, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.btn_login, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PhoneCodeViewBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhoneCodeViewBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The toolbar is field 0, which
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.zy.pelsatec.databinding.ToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the toolbar so its changes are reported to onFieldChange with localFieldId 0.
        setContainedBinding(this.include);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending here even when this binding has no dirty
        // bits.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    private boolean onChangeInclude(com.zy.pelsatec.databinding.ToolBarBinding Include, int fieldId) {
        // 0 means the whole included binding changed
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
            // Bits are cleared before the toolbar runs, so a change raised during that run sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 straight
     * away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
