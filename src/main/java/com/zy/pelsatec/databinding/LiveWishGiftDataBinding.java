/*
 * Gives typed creation and lookup for the fragment_live_wish_gift_list layout and exposes its
 * RecyclerView as rcvGift. The inflate and bind overloads chain toward inflateInternal or the
 * inherited static bind, adding DataBindingUtil's default component when the caller gives none.
 * The concrete subclass finds the RecyclerView by id and passes it into the constructor here.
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
 * Binding for R.layout.fragment_live_wish_gift_list.
 */
public abstract class LiveWishGiftDataBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it stays the same view for the life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvGift;

  /**
   * rcvGift arrives already found; LiveWishGiftDataBindingImpl passes bindings[1] cast to
   * RecyclerView.
   */
  public LiveWishGiftDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvGift = rcvGift;
  }

  @NonNull
  public static LiveWishGiftDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the two-argument deprecated form, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveWishGiftDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveWishGiftDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; true also adds the view
    // to root.
    return ViewDataBinding.<LiveWishGiftDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_wish_gift_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveWishGiftDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveWishGiftDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_wish_gift_list, null, false, component);
  }

  public static LiveWishGiftDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveWishGiftDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout id; a different binding type fails the cast.
    return (LiveWishGiftDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_live_wish_gift_list);
  }
}
