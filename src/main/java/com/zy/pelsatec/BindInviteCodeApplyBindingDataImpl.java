/*
 * Builds the concrete binding for the invite-code apply screen. A static table gives each view id
 * a slot, mapBindings walks the root once to fill a 13-entry array, and the private constructor
 * casts slots 1 to 12 into the superclass fields. The included tool bar binding in slot 1 is
 * linked as a contained binding, and invalidation, pending checks, lifecycle and execution are all
 * forwarded to it. mDirtyFlags, read and written under synchronized(this), records whether a
 * rebind is owed.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_bind_invite_code_apply by slot: the root at 0, the included tool bar at 1 and
 * the id'd views after. The layout declares no variables, so only the included binding is tracked.
 */
public class BindInviteCodeApplyBindingDataImpl extends BindInviteCodeApplyBindingData {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and must equal the size given to mapBindings: root 0, tool
        // bar 1, and 2 through 12 for the eleven id'd views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include sits under the view in slot 0; the element tagged tool_bar is inflated from
        // R.layout.tool_bar and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"tool_bar"}, new int[] {1}, new int[] {com.zy.pelsatec.R.layout.tool_bar});
        // Each slot number must match a cast in the private constructor; for example userid_et
        // maps to 12, and bindings[12] becomes useridEt.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.bind_result_tv, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.bind_tutorial_tv, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.bind_tv, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.date_rl, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.date_tv, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.gender_tv, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.nickname_et, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.num_tv, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.photo_rcv, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.remark_et, 11);
        sViewsWithIds.put(com.zy.pelsatec.R.id.userid_et, 12);
    }

    public BindInviteCodeApplyBindingDataImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...), so the filled array exists before any cast
        // is made.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BindInviteCodeApplyBindingDataImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, which is why onFieldChange accepts only localFieldId 0.
        super(bindingComponent, root, 1
            , (com.zy.pelsatec.databinding.ToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            );
        // Makes this binding the tool bar binding's parent before anything is bound.
        setContainedBinding(this.include);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so the views are bound once
        // without the caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding flag and 0x1 is set by onFieldChange;
                // executeBindings tests neither and simply clears every bit.
                mDirtyFlags = 0x2L;
        }
        // Without this the tool bar would keep stale values after a full invalidation.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set here is enough; only when this binding is clean does the answer depend
            // on the tool bar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return include.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both follow one lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0 marks the binding dirty; any other pair returns false,
        // meaning the change was not handled here.
        if (localFieldId == 0 && fieldId == 0) {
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
            // Clearing under the lock before binding means a change that arrives during
            // executeBindingsOn sets a bit again rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the tool bar's pending bindings now, in this same pass.
        executeBindingsOn(include);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
