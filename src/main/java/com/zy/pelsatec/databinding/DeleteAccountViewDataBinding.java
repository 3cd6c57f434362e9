/*
 * Creation and lookup methods for the activity_delete_account data binding, all typed to this
 * abstract class. inflate turns the layout into a view tree and bind attaches to a tree that
 * already exists. Overloads without a component use DataBindingUtil's default component and then
 * delegate. The inflate chain stops at inflateInternal with this layout id, and the bind chain at
 * ViewDataBinding's bind.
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
 * Binding for R.layout.activity_delete_account.
 */
public abstract class DeleteAccountViewDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the binding's observed-field tracking; it is fixed when the concrete
   * binding is built.
   */
  public DeleteAccountViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result is inflated without a parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null so the inflated tree has a parent to join.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteAccountViewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteAccountViewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_delete_account, null, false, component);
  }

  public static DeleteAccountViewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountViewDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes that the view was inflated from activity_delete_account before casting to this type.
    return (DeleteAccountViewDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_delete_account);
  }
}
