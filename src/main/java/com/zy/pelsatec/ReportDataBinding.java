/*
 * Abstract binding for activity_report that holds six of the screen's views as final fields: an
 * EditText, two RecyclerViews, a Button, an ImageView and a TextView. ReportDataBindingImpl takes
 * them from its slot array and passes them to the constructor, which assigns them after the base
 * constructor runs. The short inflate and bind overloads add DataBindingUtil's default component
 * and forward to deprecated overloads that carry R.layout.activity_report.
 */
package com.zy.pelsatec;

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
 * Binding for R.layout.activity_report: holds the id'd views of the report screen.
 */
public abstract class ReportDataBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; each field points at a view of the tree this
   * binding was created for.
   */
  @NonNull
  public final EditText reasonEt;

  /**
   * reportPhotos and reportRcv are both RecyclerViews, so mixing them up in the constructor call
   * still compiles.
   */
  @NonNull
  public final RecyclerView reportPhotos;

  @NonNull
  public final RecyclerView reportRcv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ImageView toolbarBackAll;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameters are positional; ReportDataBindingImpl passes its casts in this order.
   */
  public ReportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText reasonEt, RecyclerView reportPhotos, RecyclerView reportRcv, Button submitBtn,
      ImageView toolbarBackAll, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonEt = reasonEt;
    this.reportPhotos = reportPhotos;
    this.reportRcv = reportRcv;
    this.submitBtn = submitBtn;
    this.toolbarBackAll = toolbarBackAll;
    this.toolbarTitle = toolbarTitle;
  }

  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is also added to root.
    return ViewDataBinding.<ReportDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_report, root, attachToRoot, component);
  }

  @Deprecated
  public static ReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_report, null, false, component);
  }

  public static ReportDataBinding bind(@NonNull View view) {
    // view must come from an inflated activity_report layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportDataBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException follows if the binding for view is not a ReportDataBinding.
    return (ReportDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_report);
  }
}
