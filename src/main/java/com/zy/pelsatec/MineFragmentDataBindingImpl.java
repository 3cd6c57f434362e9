/*
 * Supplies the views for MineFragmentDataBinding from an inflated fragment_mine layout. The static
 * table gives sixty-four view ids the slots 1 to 64, and mapBindings fills a 65-slot array from
 * the root. The private constructor casts each slot to the type the base constructor expects, in
 * the base constructor's parameter order. The root sits in slot 0 and becomes smartRefreshLayout.
 * No variables or observable fields exist, so the dirty flag only records whether a pass is
 * pending, and executeBindings just clears it.
 */
package com.zy.pelsatec;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineFragmentDataBindingImpl extends MineFragmentDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No <include> layouts are bound here, so mapBindings receives null for them.
        sIncludes = null;
        // Each put gives an id its array slot. Slots must be unique and below the count given to
        // mapBindings. Adding a view means a new slot, a higher count and a cast at the matching
        // constructor position.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, imageView1 gets slot 1, and bindings[1] is the fourteenth base constructor
        // argument, which lands in the imageView1 field.
        sViewsWithIds.put(com.zy.pelsatec.R.id.imageView1, 1);
        sViewsWithIds.put(com.zy.pelsatec.R.id.edit_personal_information, 2);
        sViewsWithIds.put(com.zy.pelsatec.R.id.head_img, 3);
        sViewsWithIds.put(com.zy.pelsatec.R.id.frame_img, 4);
        sViewsWithIds.put(com.zy.pelsatec.R.id.head_status_iv, 5);
        sViewsWithIds.put(com.zy.pelsatec.R.id.head_status_tv, 6);
        sViewsWithIds.put(com.zy.pelsatec.R.id.hongbao_img, 7);
        sViewsWithIds.put(com.zy.pelsatec.R.id.nickname_tv, 8);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_vip, 9);
        sViewsWithIds.put(com.zy.pelsatec.R.id.user_id, 10);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_copy, 11);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ivNickState, 12);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rich_level_ll, 13);
        sViewsWithIds.put(com.zy.pelsatec.R.id.rich_level_tv, 14);
        sViewsWithIds.put(com.zy.pelsatec.R.id.charm_level_ll, 15);
        sViewsWithIds.put(com.zy.pelsatec.R.id.charm_level_tv, 16);
        sViewsWithIds.put(com.zy.pelsatec.R.id.imageView3, 17);
        sViewsWithIds.put(com.zy.pelsatec.R.id.imageView4, 18);
        sViewsWithIds.put(com.zy.pelsatec.R.id.buy_vip_btn, 19);
        sViewsWithIds.put(com.zy.pelsatec.R.id.layout2, 20);
        sViewsWithIds.put(com.zy.pelsatec.R.id.look_me_item, 21);
        sViewsWithIds.put(com.zy.pelsatec.R.id.look_head_iv, 22);
        sViewsWithIds.put(com.zy.pelsatec.R.id.look_num_tv, 23);
        sViewsWithIds.put(com.zy.pelsatec.R.id.familyItem, 24);
        sViewsWithIds.put(com.zy.pelsatec.R.id.invite_item, 25);
        sViewsWithIds.put(com.zy.pelsatec.R.id.income_item, 26);
        sViewsWithIds.put(com.zy.pelsatec.R.id.recharge_item, 27);
        sViewsWithIds.put(com.zy.pelsatec.R.id.first_charge, 28);
        sViewsWithIds.put(com.zy.pelsatec.R.id.guideLine_entrance, 29);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemDailyReward, 30);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_task_icon, 31);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tv_task, 32);
        sViewsWithIds.put(com.zy.pelsatec.R.id.view_task_red_point, 33);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ll_privilege_entrance, 34);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_noble_icon, 35);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_privilege_label, 36);
        sViewsWithIds.put(com.zy.pelsatec.R.id.ll_drill_entrance, 37);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_drill_icon, 38);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_drill_label, 39);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemDressUp, 40);
        sViewsWithIds.put(com.zy.pelsatec.R.id.iv_dress_icon, 41);
        sViewsWithIds.put(com.zy.pelsatec.R.id.sign_layout, 42);
        sViewsWithIds.put(com.zy.pelsatec.R.id.clNewUserSign, 43);
        sViewsWithIds.put(com.zy.pelsatec.R.id.imageView5, 44);
        sViewsWithIds.put(com.zy.pelsatec.R.id.vip_sign_icon, 45);
        sViewsWithIds.put(com.zy.pelsatec.R.id.vip_reward_num_tv, 46);
        sViewsWithIds.put(com.zy.pelsatec.R.id.vip_reward_des_tv, 47);
        sViewsWithIds.put(com.zy.pelsatec.R.id.vip_sign_btn, 48);
        sViewsWithIds.put(com.zy.pelsatec.R.id.vip_sign_tip_iv, 49);
        sViewsWithIds.put(com.zy.pelsatec.R.id.sign_rcv, 50);
        sViewsWithIds.put(com.zy.pelsatec.R.id.tabLayout, 51);
        sViewsWithIds.put(com.zy.pelsatec.R.id.sign_btn, 52);
        sViewsWithIds.put(com.zy.pelsatec.R.id.layout3, 53);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemSeeMe, 54);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemGuard, 55);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemGoddess, 56);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemRecorder, 57);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemMyActivity, 58);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemGiftWall, 59);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemAuthenticate, 60);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemHelper, 61);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemBindInviteCode, 62);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemBindInviteApply, 63);
        sViewsWithIds.put(com.zy.pelsatec.R.id.itemSetting, 64);
    }

    public MineFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 entries: slot 0 for the root plus the sixty-four ids in the table, the highest of
        // which is 64.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; it is reached only through the public constructor's this(...)
     * call.
     */
    private MineFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched. Casts follow the base parameter
        // order, not slot order: buyVipBtn comes first, from bindings[19], the slot of
        // R.id.buy_vip_btn. A slot holding a view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[60]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[63]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[59]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[56]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[55]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[61]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[58]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[57]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[54]
            , (com.zy.pelsatec.widgets.MineItemView) bindings[64]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.zy.pelsatec.widgets.CustomCommonTabLayout) bindings[51]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[49]
            );
        // smartRefreshLayout came from bindings[0], the root; its tag is cleared before setRootTag
        // ties this binding to root.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks one pass pending and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones; this resets it to a single bit, which is enough
                // because no variable needs its own flag.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending, and it is read under the same lock as the
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since there is no variable field to hold
        // the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no bound expression updates any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
