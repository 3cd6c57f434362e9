/*
 * Abstract binding for the edit-profile layout that exposes its five id'd views as public final
 * fields and offers static factories. Each overload without a component fills in DataBindingUtil's
 * default component and delegates to an overload that takes one. The inflate paths end in
 * inflateInternal with this layout id, and the bind paths end in the base class bind with the same
 * id. A concrete subclass resolves the views and passes them to the constructor.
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
 * Binding for R.layout.activity_new_edit_profile, one field per id'd view.
 */
public abstract class NewEditProfileDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.EditText etNickName;

  @NonNull
  public final android.widget.EditText etHobby;

  /**
   * The views arrive already resolved by the subclass and are stored once. _localFieldCount goes
   * to the base class, which sizes its observable-field tracking by it; the concrete subclass
   * passes 0.
   */
  public NewEditProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvTitle,
      android.widget.TextView tvSave,
      android.widget.EditText etNickName,
      android.widget.EditText etHobby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSave = tvSave;
    this.etNickName = etNickName;
    this.etHobby = etHobby;
  }

  @NonNull
  public static NewEditProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) resolves to the two-argument Object overload below. That overload
    // inflates with a null parent and attachToRoot false, so the root comes back detached and
    // without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewEditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component before
    // reaching inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewEditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewEditProfileDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewEditProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewEditProfileDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_edit_profile, null, false, component);
  }

  public static NewEditProfileDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewEditProfileDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against this layout id and casts it to this type.
    return (NewEditProfileDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_new_edit_profile);
  }
}
