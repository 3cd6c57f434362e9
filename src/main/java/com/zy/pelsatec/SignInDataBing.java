/*
 * Holds the four id'd views of the dialogs_sign_in layout as final fields and gives static
 * factories that inflate that layout or attach to a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialogs_sign_in. Each bind
 * overload ends in the library's bind lookup, which builds the subclass for that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.dialogs_sign_in: holds the id'd views of the sign-in dialog.
 */
public abstract class SignInDataBing extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcvSingIn;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGet;

  /**
   * The parameters are positional; SignInDataBingImpl passes its casts in this order.
   */
  public SignInDataBing(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rcvSingIn, TextView tvDay, TextView tvGet) {
    // The base class keeps the component and root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rcvSingIn = rcvSingIn;
    this.tvDay = tvDay;
    this.tvGet = tvGet;
  }

  public static SignInDataBing inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, through the component overload further
    // down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SignInDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params. When attachToRoot is true the inflated dialog is also added
    // to root, as with LayoutInflater.
    return ViewDataBinding.<SignInDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and false.
    return ViewDataBinding.<SignInDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_sign_in, null, false, component);
  }

  public static SignInDataBing bind(@NonNull View view) {
    // view must come from an inflated dialogs_sign_in layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInDataBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the cast then narrows
    // that result to this type.
    return (SignInDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialogs_sign_in);
  }
}
