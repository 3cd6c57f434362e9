/*
 * Static factories for a binding of the dialog_airdrop layout. The inflate overloads route to
 * inflateInternal with this layout id, and the bind overloads route to ViewDataBinding's bind and
 * cast the result to this type. Any overload called without a component uses DataBindingUtil's
 * default component.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_airdrop.
 */
public abstract class DialogAirdropBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to ViewDataBinding; the implementation class in this
   * package passes 0.
   */
  public DialogAirdropBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the root comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_airdrop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_airdrop, null, false, component);
  }

  public static DialogAirdropBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_airdrop, using the default component; the
    // component parameter is nullable, so none needs to have been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAirdropBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAirdropBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_airdrop);
  }
}
