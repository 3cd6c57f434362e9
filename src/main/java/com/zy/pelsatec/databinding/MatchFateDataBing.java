/*
 * Supplies the entry points for a binding of the dialogs_matcher_fate layout. The inflate
 * overloads without a component forward to the deprecated ones with the default DataBindingUtil
 * component, and those inflate through inflateInternal. bind(View) forwards the same way to
 * bind(View, Object), which casts what ViewDataBinding.bind returns.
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
 * Binding for R.layout.dialogs_matcher_fate.
 */
public abstract class MatchFateDataBing extends ViewDataBinding {
  public MatchFateDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the new view its layout parameters even when attachToRoot is false;
    // with true the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchFateDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_matcher_fate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchFateDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_matcher_fate, null, false, component);
  }

  public static MatchFateDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchFateDataBing bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from dialogs_matcher_fate, because the parent bind
    // picks the binding class by the layout id passed here.
    return (MatchFateDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialogs_matcher_fate);
  }
}
