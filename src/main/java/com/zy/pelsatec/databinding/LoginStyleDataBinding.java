/*
 * Gives typed creation and lookup for the login_other_login_item layout, the row of other sign-in
 * ways, and exposes its four images as final fields. The inflate overloads finish in
 * inflateInternal and the bind overloads in the inherited static bind, each with this layout id
 * and with DataBindingUtil's default component added when none is given. LoginActivityDataBinding
 * holds an instance of this as its include field, and LoginStyleDataBindingImpl fills the four
 * fields from its slot array.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.login_other_login_item, the row of other sign-in ways under the login
 * screen: phone and WeChat, each with its "last used" mark.
 */
public abstract class LoginStyleDataBinding extends ViewDataBinding {
  /**
   * Fixed for the binding's life; any click handling is attached by code outside this class.
   */
  @NonNull
  public final ImageView ivPhone;

  /**
   * Separate from ivPhone, so this mark can be shown or hidden without touching the phone icon.
   */
  @NonNull
  public final ImageView ivPhoneLast;

  /**
   * Found by id iv_wechat in slot 3 of LoginStyleDataBindingImpl's slot array.
   */
  @NonNull
  public final ImageView ivWechat;

  /**
   * The WeChat counterpart of ivPhoneLast, found by id iv_wechat_last in slot 4.
   */
  @NonNull
  public final ImageView ivWechatLast;

  /**
   * The views in this order; LoginStyleDataBindingImpl passes its casts in the same order.
   */
  public LoginStyleDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhone, ImageView ivPhoneLast, ImageView ivWechat, ImageView ivWechatLast) {
    // LoginStyleDataBindingImpl passes 0: the row observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhone = ivPhone;
    this.ivPhoneLast = ivPhoneLast;
    this.ivWechat = ivWechat;
    this.ivWechatLast = ivWechatLast;
  }

  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component-taking form, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When this row is part of the login screen it is usually reached as include on that binding
    // rather than inflated here.
    return ViewDataBinding.<LoginStyleDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.login_other_login_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginStyleDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.login_other_login_item, null, false, component);
  }

  public static LoginStyleDataBinding bind(@NonNull View view) {
    // view must be the root of an inflated login_other_login_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginStyleDataBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose layout id resolves to a different binding type makes this cast throw
    // ClassCastException.
    return (LoginStyleDataBinding)bind(component, view, com.zy.pelsatec.R.layout.login_other_login_item);
  }
}
