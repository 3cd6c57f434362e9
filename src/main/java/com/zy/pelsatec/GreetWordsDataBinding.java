/*
 * Inflates or attaches a data binding for the activity_common_word layout. The inflate overloads
 * reach ViewDataBinding.inflateInternal with that layout id, and the bind overloads reach the
 * inherited bind lookup with the same id. Callers that omit a component get
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_common_word.
 */
public abstract class GreetWordsDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observed-field table; GreetWordsDataBindingImpl passes
   * 0.
   */
  public GreetWordsDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GreetWordsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Via the form at 409, this passes root null and attachToRoot false, so the view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GreetWordsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetWordsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null and component may be null; both go straight to inflateInternal.
    return ViewDataBinding.<GreetWordsDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_common_word, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GreetWordsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetWordsDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_common_word, null, false, component);
  }

  public static GreetWordsDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetWordsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind is cast to this type, keyed by the activity_common_word
    // layout id.
    return (GreetWordsDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_common_word);
  }
}
