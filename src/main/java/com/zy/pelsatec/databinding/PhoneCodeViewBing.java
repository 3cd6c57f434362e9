/*
 * Abstract base for the phone login binding, holding final references to its inputs, buttons,
 * welcome text and the included tool bar binding, set once by the subclass constructor. Instances
 * come from the inflate overloads, which all reach inflateInternal with activity_phone_login. bind
 * covers a view already inflated from that layout, and the library picks the concrete subclass by
 * that layout id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_phone_login, the phone and SMS code login screen: the
 * included tool_bar, the welcome text, number and code inputs, send-code and login buttons.
 */
public abstract class PhoneCodeViewBing extends ViewDataBinding {
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  /**
   * A nested binding for the included tool bar, not a view.
   */
  @NonNull
  public final ToolBarBinding include;

  @NonNull
  public final TextView welcomeTv;

  /**
   * The views in this order; PhoneCodeViewBingImpl passes its casts in the same order.
   */
  public PhoneCodeViewBing(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCode, Button btnLogin, EditText edCode, EditText edPhone,
      ToolBarBinding include, TextView welcomeTv) {
    // The local field count goes to the base, which sizes its observed-field table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.include = include;
    this.welcomeTv = welcomeTv;
  }

  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here and returns the layout's binding as this type.
    return ViewDataBinding.<PhoneCodeViewBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null parent with attachToRoot false.
    return ViewDataBinding.<PhoneCodeViewBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_phone_login, null, false, component);
  }

  public static PhoneCodeViewBing bind(@NonNull View view) {
    // view must be the root of an inflated activity_phone_login layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneCodeViewBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view, and the result is cast to
    // this type.
    return (PhoneCodeViewBing)bind(component, view, com.zy.pelsatec.R.layout.activity_phone_login);
  }
}
