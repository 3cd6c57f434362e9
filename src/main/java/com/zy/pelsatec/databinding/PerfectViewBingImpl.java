/*
 * Concrete binding for the profile page that resolves its views into a twelve-slot array and
 * passes them to the base constructor in parameter order. It owns the included tool bar binding
 * and forwards invalidation, pending checks, the lifecycle owner and execution to it. Its dirty
 * flags use two bits: 0x2 from invalidateAll and 0x1 from a field-0 change reported for the
 * include. executeBindings clears both before running the include.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_perfect_person_data by slot: the root at 0, the included layout and the id'd views.
 * The layout declares no variables, so only the included binding is tracked.
 */
public class PerfectViewBingImpl extends PerfectViewBing {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root, slot 0, includes tool_bar, and that binding goes in slot 1, so mapBindings
        // builds a ToolBarBinding there instead of storing a view.
        sIncludes.setIncludes(0, new String[] {"tool_bar"}, new int[] {1}, new int[] {com.zy.pelsatec.R.layout.tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 11 must match the casts in the private constructor; for example, btn_next in
        // slot 2 becomes btnNext.
        sViewsWithIds.put(com.zy.pelsatec.R.id.btn_next, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ed_invite_code, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ed_nickname, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_head, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_man, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_women, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ll_man, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ll_women, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_age, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_random, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PerfectViewBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, the include at 1 and the id'd views after.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PerfectViewBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the include at id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.zy.pelsatec.databinding.ToolBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this one.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. The include is invalidated directly below, so its bit
                // 0x1 stays clear.
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock, then asks the include outside it; if
            // either has work pending, the whole binding counts as pending.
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
        // Passes the same owner down so the include uses the same lifecycle owner as this binding.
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
        // Only field id 0 sets bit 0x1 and returns true, which tells the library to schedule a
        // rebind; other ids are ignored.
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
        // Flags are zeroed before the include runs, so a change that arrives meanwhile sets a bit
        // again and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    /**
     * Every bit is set until the constructor's invalidateAll writes 0x2. After that, no method
     * sets any bit other than 0x1 and 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
