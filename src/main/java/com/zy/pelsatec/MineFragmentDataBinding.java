/*
 * Declares the typed handle for R.layout.fragment_mine: sixty-five public final fields, each set
 * once by the constructor and never reassigned. Callers get instances from the static inflate and
 * bind methods rather than by construction. Every one of those methods passes the layout id to a
 * ViewDataBinding helper, together with either the default component from DataBindingUtil or one
 * given by the caller, and the helper's result is returned as this type. No variables are
 * declared, so the class serves only as a set of view references for the fragment to use.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel;
import com.zy.pelsatec.widgets.CustomCommonTabLayout;
import com.zy.pelsatec.widgets.MineItemView;

/**
 * This class holds all of the {@link android.view.View}s that use a data binding layout param.
 * It lets you access these important views without looking them up.
 */
public abstract class MineFragmentDataBinding extends ViewDataBinding {
  /**
   * Fields are public and final: callers read views directly, and none can be replaced after
   * construction.
   */
  @NonNull
  public final TextView buyVipBtn;

  @NonNull
  public final LinearLayout charmLevelLl;

  @NonNull
  public final TextView charmLevelTv;

  @NonNull
  public final ConstraintLayout clNewUserSign;

  @NonNull
  public final TextView editPersonalInformation;

  @NonNull
  public final LinearLayout familyItem;

  @NonNull
  public final ImageView firstCharge;

  @NonNull
  public final ImageView frameImg;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideLineEntrance;

  /**
   * Typed as AvatarPanel from the imported svga package, so code reaching it gets that class's API
   * rather than a plain ImageView.
   */
  @NonNull
  public final AvatarPanel headImg;

  @NonNull
  public final ImageView headStatusIv;

  @NonNull
  public final TextView headStatusTv;

  @NonNull
  public final ImageView hongbaoImg;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * The only ShapeableImageView among the fields; it comes from the Material components library.
   */
  @NonNull
  public final ShapeableImageView imageView5;

  @NonNull
  public final LinearLayout incomeItem;

  @NonNull
  public final LinearLayout inviteItem;

  /**
   * Eleven fields share the MineItemView type, so a swap between them in the constructor would
   * still compile.
   */
  @NonNull
  public final MineItemView itemAuthenticate;

  @NonNull
  public final MineItemView itemBindInviteApply;

  @NonNull
  public final MineItemView itemBindInviteCode;

  /**
   * Shares the item prefix, but it is a ConstraintLayout, as is itemDressUp, not a MineItemView.
   */
  @NonNull
  public final ConstraintLayout itemDailyReward;

  @NonNull
  public final ConstraintLayout itemDressUp;

  @NonNull
  public final MineItemView itemGiftWall;

  @NonNull
  public final MineItemView itemGoddess;

  @NonNull
  public final MineItemView itemGuard;

  @NonNull
  public final MineItemView itemHelper;

  @NonNull
  public final MineItemView itemMyActivity;

  @NonNull
  public final MineItemView itemRecorder;

  @NonNull
  public final MineItemView itemSeeMe;

  @NonNull
  public final MineItemView itemSetting;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDressIcon;

  @NonNull
  public final ImageView ivDrillIcon;

  @NonNull
  public final TextView ivDrillLabel;

  @NonNull
  public final ImageView ivNickState;

  @NonNull
  public final ImageView ivNobleIcon;

  @NonNull
  public final TextView ivPrivilegeLabel;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ConstraintLayout llDrillEntrance;

  @NonNull
  public final ConstraintLayout llPrivilegeEntrance;

  @NonNull
  public final ImageView lookHeadIv;

  /**
   * The only RelativeLayout among the fields.
   */
  @NonNull
  public final RelativeLayout lookMeItem;

  @NonNull
  public final TextView lookNumTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout rechargeItem;

  @NonNull
  public final LinearLayout richLevelLl;

  @NonNull
  public final TextView richLevelTv;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final ConstraintLayout signLayout;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; the code that uses it must
   * supply both.
   */
  @NonNull
  public final RecyclerView signRcv;

  /**
   * Despite its name this is a NestedScrollView, and the implementation fills it from slot 0, the
   * root of the inflated layout.
   */
  @NonNull
  public final NestedScrollView smartRefreshLayout;

  @NonNull
  public final CustomCommonTabLayout tabLayout;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView userId;

  /**
   * Declared as a plain View, so only View methods such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View viewTaskRedPoint;

  @NonNull
  public final TextView vipRewardDesTv;

  @NonNull
  public final TextView vipRewardNumTv;

  @NonNull
  public final TextView vipSignBtn;

  @NonNull
  public final ImageView vipSignIcon;

  @NonNull
  public final ImageView vipSignTipIv;

  /**
   * Arguments are positional and must follow the field order above. Runs of the same type, such as
   * the ImageViews imageView1, imageView3 and imageView4, would still compile if swapped, so a
   * mix-up only shows at runtime. _localFieldCount is the number of observable fields the subclass
   * tracks; MineFragmentDataBindingImpl passes 0.
   */
  public MineFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyVipBtn, LinearLayout charmLevelLl, TextView charmLevelTv,
      ConstraintLayout clNewUserSign, TextView editPersonalInformation, LinearLayout familyItem,
      ImageView firstCharge, ImageView frameImg, Guideline guideLineEntrance, AvatarPanel headImg,
      ImageView headStatusIv, TextView headStatusTv, ImageView hongbaoImg, ImageView imageView1,
      ImageView imageView3, ImageView imageView4, ShapeableImageView imageView5,
      LinearLayout incomeItem, LinearLayout inviteItem, MineItemView itemAuthenticate,
      MineItemView itemBindInviteApply, MineItemView itemBindInviteCode,
      ConstraintLayout itemDailyReward, ConstraintLayout itemDressUp, MineItemView itemGiftWall,
      MineItemView itemGoddess, MineItemView itemGuard, MineItemView itemHelper,
      MineItemView itemMyActivity, MineItemView itemRecorder, MineItemView itemSeeMe,
      MineItemView itemSetting, ImageView ivCopy, ImageView ivDressIcon, ImageView ivDrillIcon,
      TextView ivDrillLabel, ImageView ivNickState, ImageView ivNobleIcon,
      TextView ivPrivilegeLabel, ImageView ivTaskIcon, ImageView ivVip, ConstraintLayout layout2,
      LinearLayout layout3, ConstraintLayout llDrillEntrance,
      ConstraintLayout llPrivilegeEntrance, ImageView lookHeadIv, RelativeLayout lookMeItem,
      TextView lookNumTv, TextView nicknameTv, LinearLayout rechargeItem, LinearLayout richLevelLl,
      TextView richLevelTv, TextView signBtn, ConstraintLayout signLayout, RecyclerView signRcv,
      NestedScrollView smartRefreshLayout, CustomCommonTabLayout tabLayout, TextView tvTask,
      TextView userId, View viewTaskRedPoint, TextView vipRewardDesTv, TextView vipRewardNumTv,
      TextView vipSignBtn, ImageView vipSignIcon, ImageView vipSignTipIv) {
    // The base constructor receives the component, root and field count; the views are stored only
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no checks, so a null argument leaves the matching field null
    // despite the @NonNull annotation.
    this.buyVipBtn = buyVipBtn;
    this.charmLevelLl = charmLevelLl;
    this.charmLevelTv = charmLevelTv;
    this.clNewUserSign = clNewUserSign;
    this.editPersonalInformation = editPersonalInformation;
    this.familyItem = familyItem;
    this.firstCharge = firstCharge;
    this.frameImg = frameImg;
    this.guideLineEntrance = guideLineEntrance;
    this.headImg = headImg;
    this.headStatusIv = headStatusIv;
    this.headStatusTv = headStatusTv;
    this.hongbaoImg = hongbaoImg;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.incomeItem = incomeItem;
    this.inviteItem = inviteItem;
    this.itemAuthenticate = itemAuthenticate;
    this.itemBindInviteApply = itemBindInviteApply;
    this.itemBindInviteCode = itemBindInviteCode;
    this.itemDailyReward = itemDailyReward;
    this.itemDressUp = itemDressUp;
    this.itemGiftWall = itemGiftWall;
    this.itemGoddess = itemGoddess;
    this.itemGuard = itemGuard;
    this.itemHelper = itemHelper;
    this.itemMyActivity = itemMyActivity;
    this.itemRecorder = itemRecorder;
    this.itemSeeMe = itemSeeMe;
    this.itemSetting = itemSetting;
    this.ivCopy = ivCopy;
    this.ivDressIcon = ivDressIcon;
    this.ivDrillIcon = ivDrillIcon;
    this.ivDrillLabel = ivDrillLabel;
    this.ivNickState = ivNickState;
    this.ivNobleIcon = ivNobleIcon;
    this.ivPrivilegeLabel = ivPrivilegeLabel;
    this.ivTaskIcon = ivTaskIcon;
    this.ivVip = ivVip;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.llDrillEntrance = llDrillEntrance;
    this.llPrivilegeEntrance = llPrivilegeEntrance;
    this.lookHeadIv = lookHeadIv;
    this.lookMeItem = lookMeItem;
    this.lookNumTv = lookNumTv;
    this.nicknameTv = nicknameTv;
    this.rechargeItem = rechargeItem;
    this.richLevelLl = richLevelLl;
    this.richLevelTv = richLevelTv;
    this.signBtn = signBtn;
    this.signLayout = signLayout;
    this.signRcv = signRcv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvTask = tvTask;
    this.userId = userId;
    this.viewTaskRedPoint = viewTaskRedPoint;
    this.vipRewardDesTv = vipRewardDesTv;
    this.vipRewardNumTv = vipRewardNumTv;
    this.vipSignBtn = vipSignBtn;
    this.vipSignIcon = vipSignIcon;
    this.vipSignTipIv = vipSignTipIv;
  }

  /**
   * Inflates with no parent and without attaching, using the default component. Under
   * LayoutInflater's rules, a null parent means the root's layout_ attributes are not applied, and
   * the caller must add the view to a parent.
   */
  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets LayoutInflater build layout params for the root; attachToRoot true also
   * adds the inflated view to that parent.
   */
  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads end in inflateInternal with R.layout.fragment_mine, and the
   * component, typed Object here, is passed on as given.
   */
  @NonNull
  @Deprecated
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MineFragmentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static MineFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper's result is cast to this type, so the call throws ClassCastException if it
    // returns a binding of another class.
    return (MineFragmentDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_mine);
  }
}
