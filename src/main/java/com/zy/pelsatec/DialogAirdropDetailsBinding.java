/*
 * Factory methods that return the typed binding for the airdrop-details dialog layout. Inflation
 * passes the layout id, an optional parent and the attach choice to inflateInternal, and binding
 * an existing view passes the same id to the base bind. The overloads without a component use
 * DataBindingUtil's default one.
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
 * Binding for R.layout.dialog_airdrop_details.
 */
public abstract class DialogAirdropDetailsBinding extends ViewDataBinding {
  /**
   * Called by the generated subclass with the field count that sizes the base class's
   * observed-field table.
   */
  public DialogAirdropDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropDetailsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_airdrop_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropDetailsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_airdrop_details, null, false, component);
  }

  public static DialogAirdropDetailsBinding bind(@NonNull View view) {
    // Expects the root view of this layout, since the lookup in the base bind is keyed on this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAirdropDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAirdropDetailsBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_airdrop_details);
  }
}
