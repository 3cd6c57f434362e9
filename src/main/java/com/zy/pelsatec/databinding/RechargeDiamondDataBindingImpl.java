/*
 * Connects the recharge screen's layout to its binding object by mapping the view tree into a
 * 21-slot array and passing each slot to the base constructor as a typed view. The binding has no
 * expressions of its own: its dirty flags track only the included toolbar and a full-rebind
 * request. A toolbar change sets bit 0x1 and schedules a rebind, and executeBindings clears the
 * flags and forwards to the toolbar.
 */
package com.zy.pelsatec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RechargeDiamondDataBindingImpl extends RechargeDiamondDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 is the tool_bar included into the root, and
        // slots 2 to 20 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0 , new String[] {"tool_bar"}, new int[] {1}, new int[] {com.zy.pelsatec.R.layout.tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.pelsatec.R.id.rl_money_bg, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.diamond_balance, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.diamond_balance_tv, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.diamond_props_tv, 5);
        // Slot numbers do not follow the constructor's order. For example, diamond_props_tv is
        // slot 5 and diamond_props is slot 6, so the super call passes bindings[6] before
        // bindings[5].
        sViewsWithIds.put(com.zy.pelsatec.R.id.diamond_props, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.faq_iv, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.bannerView, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.recharge_list_rv, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ll_voucher, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_voucher, 11);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_voucher_name, 12);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_voucher_time, 13);
        sViewsWithIds.put(com.zy.pelsatec.R.id.textView, 14);
        sViewsWithIds.put(com.zy.pelsatec.R.id.recharge_type_rcv, 15);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_discounts_info, 16);
        sViewsWithIds.put(com.zy.pelsatec.R.id.recharge_btn, 17);
        sViewsWithIds.put(com.zy.pelsatec.R.id.lottery_iv, 18);
        sViewsWithIds.put(com.zy.pelsatec.R.id.never_remind_cb, 19);
        sViewsWithIds.put(com.zy.pelsatec.R.id.agreement_text, 20);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RechargeDiamondDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RechargeDiamondDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for its slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[20]
            , (com.zy.pelsatec.widgets.BannerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (com.zy.pelsatec.databinding.ToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Registers toolBar so its changes arrive at onFieldChange as local field 0.
        setContainedBinding(this.toolBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which was only needed to map the views, before setRootTag stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, then invalidates the toolbar too, so both rebind
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The whole binding stays pending until the toolbar has run its own pending bindings.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the toolbar so that its lifecycle-aware bindings follow the same
        // owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.zy.pelsatec.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.zy.pelsatec.databinding.ToolBarBinding toolBar, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A fieldId of 0 sets bit 0x1, and any other fieldId leaves the flags
                    // untouched and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock before running the toolbar, so a change raised
            // during the run marks a new pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
    /**
     * The all-ones start is replaced by 0x2 in the constructor through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
