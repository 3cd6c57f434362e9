/*
 * Exposes the ten id'd views of the dialog_sign_in_success layout as final fields, including two
 * LinearLayout containers. It also offers static factories that inflate the layout or attach to a
 * view already inflated from it. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_sign_in_success. Bind overloads end in the library lookup, which builds the
 * subclass for that layout. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_sign_in_success: holds the id'd views of the sign-in success
 * dialog.
 */
public abstract class SignInSuccessDialogBing extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView congratulationsTv;

  @NonNull
  public final TextView extTv;

  /**
   * A LinearLayout, despite the name, so it has no adapter of its own.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final ImageView rewardIconIv;

  @NonNull
  public final TextView rewardNameTv;

  @NonNull
  public final TextView signDayTv;

  @NonNull
  public final LinearLayout singleView;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final ImageView titleIv;

  /**
   * The parameters are positional; SignInSuccessDialogBingImpl passes its casts in this order.
   */
  public SignInSuccessDialogBing(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView congratulationsTv, TextView extTv, LinearLayout listView,
      ImageView rewardIconIv, TextView rewardNameTv, TextView signDayTv, LinearLayout singleView,
      TextView taskBtn, ImageView titleIv) {
    // Adjacent same-typed parameters, such as congratulationsTv and extTv or rewardNameTv and
    // signDayTv, would still compile if swapped but would bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.congratulationsTv = congratulationsTv;
    this.extTv = extTv;
    this.listView = listView;
    this.rewardIconIv = rewardIconIv;
    this.rewardNameTv = rewardNameTv;
    this.signDayTv = signDayTv;
    this.singleView = singleView;
    this.taskBtn = taskBtn;
    this.titleIv = titleIv;
  }

  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params. With attachToRoot true the inflated dialog is also added to
    // root, as with LayoutInflater.
    return ViewDataBinding.<SignInSuccessDialogBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_sign_in_success, root, attachToRoot, component);
  }

  @Deprecated
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equal to the four-argument overload with a null root and false.
    return ViewDataBinding.<SignInSuccessDialogBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_sign_in_success, null, false, component);
  }

  public static SignInSuccessDialogBing bind(@NonNull View view) {
    // view must come from an inflated dialog_sign_in_success layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInSuccessDialogBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the library builds, and the cast narrows its result
    // to this type.
    return (SignInSuccessDialogBing)bind(component, view, com.zy.pelsatec.R.layout.dialog_sign_in_success);
  }
}
