/*
 * Holds final references to the views of activity_bind_invite_code_apply and offers static
 * factories that either inflate that layout or attach to a view tree already built from it.
 * Overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated forms. Those forms hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. BindInviteCodeApplyBindingDataImpl finds the views and passes them to the
 * constructor here, which stores each one once.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_bind_invite_code_apply.
 */
public abstract class BindInviteCodeApplyBindingData extends ViewDataBinding {
  /**
   * A nested binding for the included tool bar layout rather than a plain view, so the tool bar's
   * own views are reached through this object.
   */
  @NonNull
  public final com.zy.pelsatec.databinding.ToolBarBinding include;

  @NonNull
  public final android.widget.TextView bindResultTv;

  @NonNull
  public final android.widget.TextView bindTutorialTv;

  @NonNull
  public final android.widget.TextView bindTv;

  @NonNull
  public final android.widget.RelativeLayout dateRl;

  @NonNull
  public final android.widget.TextView dateTv;

  @NonNull
  public final android.widget.TextView genderTv;

  @NonNull
  public final android.widget.EditText nicknameEt;

  @NonNull
  public final android.widget.TextView numTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photoRcv;

  @NonNull
  public final android.widget.EditText remarkEt;

  @NonNull
  public final android.widget.EditText useridEt;

  /**
   * Receives views already located in the inflated tree; _localFieldCount is the number of
   * observable slots the base class tracks, and BindInviteCodeApplyBindingDataImpl passes 1.
   */
  public BindInviteCodeApplyBindingData(Object _bindingComponent, View _root, int _localFieldCount,
      com.zy.pelsatec.databinding.ToolBarBinding include,
      android.widget.TextView bindResultTv,
      android.widget.TextView bindTutorialTv,
      android.widget.TextView bindTv,
      android.widget.RelativeLayout dateRl,
      android.widget.TextView dateTv,
      android.widget.TextView genderTv,
      android.widget.EditText nicknameEt,
      android.widget.TextView numTv,
      androidx.recyclerview.widget.RecyclerView photoRcv,
      android.widget.EditText remarkEt,
      android.widget.EditText useridEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.bindResultTv = bindResultTv;
    this.bindTutorialTv = bindTutorialTv;
    this.bindTv = bindTv;
    this.dateRl = dateRl;
    this.dateTv = dateTv;
    this.genderTv = genderTv;
    this.nicknameEt = nicknameEt;
    this.numTv = numTv;
    this.photoRcv = photoRcv;
    this.remarkEt = remarkEt;
    this.useridEt = useridEt;
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and false, so the new
    // root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers with a parent need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result always reflects activity_bind_invite_code_apply
    // whatever parent is given.
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a window
    // or ViewGroup itself.
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply, null, false, component);
  }

  public static BindInviteCodeApplyBindingData bind(@NonNull View view) {
    // Attaches to existing views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindInviteCodeApplyBindingData bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_bind_invite_code_apply; a view from
    // another layout would not yield this type.
    return (BindInviteCodeApplyBindingData)bind(component, view, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply);
  }
}
