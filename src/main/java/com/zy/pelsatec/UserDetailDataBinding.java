/*
 * Typed binding for activity_user_detail that exposes three views as final fields, set once from
 * the constructor's arguments. Each inflate overload ends in inflateInternal with that layout id,
 * and both bind overloads end in the base class's bind lookup with the same id. The short forms
 * use DataBindingUtil's default component. UserDetailDataBindingImpl fills the fields from its
 * mapped view array.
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
 * Binding for R.layout.activity_user_detail.
 */
public abstract class UserDetailDataBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so the reference stays the same for the binding's
   * lifetime; the same holds for the two fields below.
   */
  @NonNull
  public final com.zy.pelsatec.widgets.UserDetailInfoView userInfoView;

  @NonNull
  public final android.widget.LinearLayout sayHiLayout;

  @NonNull
  public final android.widget.ImageView ivSayHi;

  /**
   * The three views arrive already cast by the subclass; this constructor stores them without
   * checking them.
   */
  public UserDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zy.pelsatec.widgets.UserDetailInfoView userInfoView, android.widget.LinearLayout sayHiLayout,
      android.widget.ImageView ivSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super returns, so base-class construction cannot see these fields set yet.
    this.userInfoView = userInfoView;
    this.sayHiLayout = sayHiLayout;
    this.ivSayHi = ivSayHi;
  }

  @NonNull
  public static UserDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; with false, root
    // only provides layout parameters.
    return ViewDataBinding.<UserDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_user_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<UserDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_user_detail, null, false, component);
  }

  public static UserDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout's id, and its result is cast to this class.
    return (UserDetailDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_user_detail);
  }
}
