/*
 * Wraps the dialog_home_recommend layout, rooted in a FrameLayout, as a ViewBinding exposing
 * fourteen child views: six ImageViews such as ivHead, liveSvga and btnGo, and eight TextViews
 * such as tvName, number, value1 and value2. Inflation goes through inflate, which hands the top
 * view to bind. bind resolves each id once in field order and builds the binding only when every
 * one is present. After that each public field is non-null and final, so callers can set text,
 * images and listeners without further lookups.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_home_recommend.
 */
public final class DialogHomeRecommendBinding implements ViewBinding {
  /**
   * Top view returned by getRoot, typed as FrameLayout because bind casts the passed view to that
   * type.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView imageView2;

  @NonNull
  public final android.widget.ImageView ivTitle;

  @NonNull
  public final android.widget.TextView tvSlogan;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.ImageView ivLiving;

  @NonNull
  public final android.widget.TextView tvLiving;

  @NonNull
  public final android.widget.ImageView liveSvga;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView number;

  @NonNull
  public final android.widget.TextView value1;

  @NonNull
  public final android.widget.TextView value2;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView btnGo;

  /**
   * Private, so instances come only from bind, which hands over views already checked for null;
   * the field order here matches the argument order at the end of bind.
   */
  private DialogHomeRecommendBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imageView2, @NonNull android.widget.ImageView ivTitle, @NonNull android.widget.TextView tvSlogan, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.ImageView ivLiving, @NonNull android.widget.TextView tvLiving, @NonNull android.widget.ImageView liveSvga, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvInfo, @NonNull android.widget.TextView number, @NonNull android.widget.TextView value1, @NonNull android.widget.TextView value2, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.ImageView btnGo) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivTitle = ivTitle;
    this.tvSlogan = tvSlogan;
    this.ivHead = ivHead;
    this.ivLiving = ivLiving;
    this.tvLiving = tvLiving;
    this.liveSvga = liveSvga;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.number = number;
    this.value1 = value1;
    this.value2 = value2;
    this.tvDesc = tvDesc;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no parent-derived layout params and stays unattached until
    // the caller adds it somewhere, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's top view rather than parent,
    // which is what bind needs; the optional attach is done by hand. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRecommendBinding bind(@NonNull View rootView) {
    int missingId;
    // Labelled block that ends either in a return or in a break carrying the first absent id. If
    // both tvName and btnGo are absent, the break at tvName fires first, the lookups after it are
    // skipped, and the message names tvName only.
    missingId: {
      android.widget.ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        missingId = R.id.imageView2;
        break missingId;
      }
      android.widget.ImageView ivTitle = ViewBindings.findChildViewById(rootView, R.id.ivTitle);
      if (ivTitle == null) {
        missingId = R.id.ivTitle;
        break missingId;
      }
      android.widget.TextView tvSlogan = ViewBindings.findChildViewById(rootView, R.id.tvSlogan);
      if (tvSlogan == null) {
        missingId = R.id.tvSlogan;
        break missingId;
      }
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.ivHead);
      if (ivHead == null) {
        missingId = R.id.ivHead;
        break missingId;
      }
      android.widget.ImageView ivLiving = ViewBindings.findChildViewById(rootView, R.id.ivLiving);
      if (ivLiving == null) {
        missingId = R.id.ivLiving;
        break missingId;
      }
      android.widget.TextView tvLiving = ViewBindings.findChildViewById(rootView, R.id.tvLiving);
      if (tvLiving == null) {
        missingId = R.id.tvLiving;
        break missingId;
      }
      android.widget.ImageView liveSvga = ViewBindings.findChildViewById(rootView, R.id.liveSvga);
      if (liveSvga == null) {
        missingId = R.id.liveSvga;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        missingId = R.id.tvName;
        break missingId;
      }
      android.widget.TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        missingId = R.id.tvInfo;
        break missingId;
      }
      android.widget.TextView number = ViewBindings.findChildViewById(rootView, R.id.number);
      if (number == null) {
        missingId = R.id.number;
        break missingId;
      }
      android.widget.TextView value1 = ViewBindings.findChildViewById(rootView, R.id.value1);
      if (value1 == null) {
        missingId = R.id.value1;
        break missingId;
      }
      android.widget.TextView value2 = ViewBindings.findChildViewById(rootView, R.id.value2);
      if (value2 == null) {
        missingId = R.id.value2;
        break missingId;
      }
      android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        missingId = R.id.tvDesc;
        break missingId;
      }
      android.widget.ImageView btnGo = ViewBindings.findChildViewById(rootView, R.id.btnGo);
      if (btnGo == null) {
        missingId = R.id.btnGo;
        break missingId;
      }
      // Reached only after all fourteen lookups found a view; a root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new DialogHomeRecommendBinding((android.widget.FrameLayout) rootView, imageView2, ivTitle, tvSlogan, ivHead, ivLiving, tvLiving, liveSvga, tvName, tvInfo, number, value1, value2, tvDesc, btnGo);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows
    // which view the layout lacks; the failure is thrown from bind, not on later field access.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
