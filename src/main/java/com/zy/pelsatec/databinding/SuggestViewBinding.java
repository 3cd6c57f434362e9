/*
 * Gives typed, final access to the id'd views of activity_suggest, a Button, an EditText, a
 * RecyclerView, an ImageView and a TextView, all set once by the constructor.
 * SuggestViewBindingImpl finds the views and passes them up. Callers get an instance from an
 * inflate or bind overload; those without a component add DataBindingUtil.getDefaultComponent()
 * and forward, and each ends in a ViewDataBinding helper called with the activity_suggest id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_suggest: holds the id'd views of the complaint / suggestion screen.
 */
public abstract class SuggestViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText decDetailsText;

  @NonNull
  public final RecyclerView reportPhotos;

  @NonNull
  public final ImageView toolbarBackAll;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameters are positional; SuggestViewBindingImpl passes its casts in this order.
   */
  public SuggestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText decDetailsText, RecyclerView reportPhotos,
      ImageView toolbarBackAll, TextView toolbarTitle) {
    // The observed-field count reaches ViewDataBinding here; SuggestViewBindingImpl passes 0, so
    // no field listeners are set up.
    super(_bindingComponent, _root, _localFieldCount);
    // The five fields are final and set only here, so each keeps pointing at the view found when
    // the binding was built.
    this.btnSubmit = btnSubmit;
    this.decDetailsText = decDetailsText;
    this.reportPhotos = reportPhotos;
    this.toolbarBackAll = toolbarBackAll;
    this.toolbarTitle = toolbarTitle;
  }

  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuggestViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_suggest, root, attachToRoot, component);
  }

  @Deprecated
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
    // and the tree stays detached.
    return ViewDataBinding.<SuggestViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_suggest, null, false, component);
  }

  public static SuggestViewBinding bind(@NonNull View view) {
    // view must come from an inflated activity_suggest layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuggestViewBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_suggest);
  }
}
