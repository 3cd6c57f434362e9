/*
 * Gives typed creation and lookup for the activity_new_login layout and exposes its views as final
 * fields, with the included sign-in row as a nested LoginStyleDataBinding rather than a view.
 * Every inflate overload ends in inflateInternal and every bind overload in the inherited static
 * bind, keyed by this layout id and given DataBindingUtil's default component when the caller
 * passes none. LoginActivityDataBindingImpl finds the views, fills these fields in constructor
 * order and handles dirty tracking with the include.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_new_login, the login screen: logo, phone login button, the
 * included row of other sign-in ways and the agreement check box with its text.
 */
public abstract class LoginActivityDataBinding extends ViewDataBinding {
  /**
   * ImageView at id bg_login; final, so it is fixed for the binding's life.
   */
  @NonNull
  public final ImageView bgLogin;

  /**
   * The agreement check box; any checked-state logic runs outside this class.
   */
  @NonNull
  public final CheckBox cbAgree;

  /**
   * A child binding, not a view: the included row's images are reached through it, for example
   * include.ivWechat.
   */
  @NonNull
  public final LoginStyleDataBinding include;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * The views in this order; LoginActivityDataBindingImpl passes its casts in the same order.
   */
  public LoginActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgLogin, CheckBox cbAgree, LoginStyleDataBinding include, TextView tvPhone,
      TextView tvPrivacy) {
    // _localFieldCount is 1 in the subclass, which tracks the include as observed field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLogin = bgLogin;
    this.cbAgree = cbAgree;
    this.include = include;
    this.tvPhone = tvPhone;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the component-taking form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; the caller adds getRoot() where
    // needed.
    return ViewDataBinding.<LoginActivityDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_login, null, false, component);
  }

  public static LoginActivityDataBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_new_login layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the layout id resolves to a different binding
    // type.
    return (LoginActivityDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_new_login);
  }
}
