/*
 * Provides the dialog_register_gift_bag layout as a typed binding with final references to four
 * TextViews. The inflate overloads converge on ViewDataBinding.inflateInternal and the bind
 * overloads on ViewDataBinding.bind, each passing R.layout.dialog_register_gift_bag; the overloads
 * that take no component argument supply DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_register_gift_bag, one field per id'd view.
 */
public abstract class GiftBagDataBanding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFreeTextNum;

  @NonNull
  public final android.widget.TextView tvFreeCallNum;

  @NonNull
  public final android.widget.TextView tvGiftBagCancel;

  @NonNull
  public final android.widget.TextView tvGiftBagConfirm;

  /**
   * The four TextView parameters are positional and share one type, so GiftBagDataBandingImpl has
   * to pass slots 1 to 4 in exactly this order; a swap would still compile and point a field at
   * the wrong view.
   */
  public GiftBagDataBanding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFreeTextNum,
      android.widget.TextView tvFreeCallNum,
      android.widget.TextView tvGiftBagCancel,
      android.widget.TextView tvGiftBagConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreeTextNum = tvFreeTextNum;
    this.tvFreeCallNum = tvFreeCallNum;
    this.tvGiftBagCancel = tvGiftBagCancel;
    this.tvGiftBagConfirm = tvGiftBagConfirm;
  }

  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, giving an unattached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false contributes only layout parameters; with true the
    // tree is added to it.
    return ViewDataBinding.<GiftBagDataBanding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_register_gift_bag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftBagDataBanding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_register_gift_bag, null, false, component);
  }

  public static GiftBagDataBanding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftBagDataBanding bind(@NonNull View view, @Nullable Object component) {
    return (GiftBagDataBanding)bind(component, view, com.zy.pelsatec.R.layout.dialog_register_gift_bag);
  }
}
