/*
 * Holds typed references to the ten named views of a panel whose root is a LinearLayoutCompat.
 * inflate creates the tree and passes it to bind. bind looks up each id among the root's
 * descendants in a fixed order, stops at the first one that is absent and throws naming it.
 * Otherwise it casts the root and stores every view in final fields. The holder does no work after
 * construction, and callers read the fields directly.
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
 * Binding for R.layout.layout_noble_open_panel.
 */
public final class LayoutNobleOpenPanelBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as the layout's root class.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final android.widget.LinearLayout cPanel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout nobleContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView titleIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat openContainer;

  /**
   * Typed as plain TextView; the generic lookup in bind casts on assignment, so a view of another
   * type under open_info throws ClassCastException.
   */
  @NonNull
  public final android.widget.TextView openInfo;

  @NonNull
  public final android.widget.TextView lastInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rightOpen;

  /**
   * Typed as a plain View, so any view under navigation_bar_space satisfies the lookup.
   */
  @NonNull
  public final android.view.View navigationBarSpace;

  /**
   * Called only from bind after all ten lookups succeed, so no field is ever null.
   */
  private LayoutNobleOpenPanelBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull android.widget.LinearLayout cPanel, @NonNull androidx.constraintlayout.widget.ConstraintLayout nobleContainer, @NonNull androidx.appcompat.widget.AppCompatImageView titleIcon, @NonNull androidx.appcompat.widget.AppCompatTextView title, @NonNull androidx.appcompat.widget.AppCompatTextView subTitle, @NonNull androidx.appcompat.widget.LinearLayoutCompat openContainer, @NonNull android.widget.TextView openInfo, @NonNull android.widget.TextView lastInfo, @NonNull androidx.appcompat.widget.AppCompatTextView rightOpen, @NonNull android.view.View navigationBarSpace) {
    this.rootView = rootView;
    this.cPanel = cPanel;
    this.nobleContainer = nobleContainer;
    this.titleIcon = titleIcon;
    this.title = title;
    this.subTitle = subTitle;
    this.openContainer = openContainer;
    this.openInfo = openInfo;
    this.lastInfo = lastInfo;
    this.rightOpen = rightOpen;
    this.navigationBarSpace = navigationBarSpace;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleOpenPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout params during inflation. The root joins the parent
   * only through the explicit addView, and only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutNobleOpenPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_noble_open_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNobleOpenPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the first failed lookup; the labeled block lets each failure jump straight
    // to the error path.
    int missingId;
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      android.widget.LinearLayout cPanel = ViewBindings.findChildViewById(rootView, R.id.c_panel);
      if (cPanel == null) {
        missingId = R.id.c_panel;
        break missingId;
      }
      androidx.constraintlayout.widget.ConstraintLayout nobleContainer = ViewBindings.findChildViewById(rootView, R.id.noble_container);
      if (nobleContainer == null) {
        missingId = R.id.noble_container;
        break missingId;
      }
      androidx.appcompat.widget.AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, R.id.title_icon);
      if (titleIcon == null) {
        missingId = R.id.title_icon;
        break missingId;
      }
      // Example: if title and subTitle are both absent, this check breaks first, so the error
      // names only title.
      androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      androidx.appcompat.widget.AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        missingId = R.id.subTitle;
        break missingId;
      }
      androidx.appcompat.widget.LinearLayoutCompat openContainer = ViewBindings.findChildViewById(rootView, R.id.open_container);
      if (openContainer == null) {
        missingId = R.id.open_container;
        break missingId;
      }
      android.widget.TextView openInfo = ViewBindings.findChildViewById(rootView, R.id.open_info);
      if (openInfo == null) {
        missingId = R.id.open_info;
        break missingId;
      }
      android.widget.TextView lastInfo = ViewBindings.findChildViewById(rootView, R.id.last_info);
      if (lastInfo == null) {
        missingId = R.id.last_info;
        break missingId;
      }
      androidx.appcompat.widget.AppCompatTextView rightOpen = ViewBindings.findChildViewById(rootView, R.id.right_open);
      if (rightOpen == null) {
        missingId = R.id.right_open;
        break missingId;
      }
      android.view.View navigationBarSpace = ViewBindings.findChildViewById(rootView, R.id.navigation_bar_space);
      if (navigationBarSpace == null) {
        missingId = R.id.navigation_bar_space;
        break missingId;
      }
      // The root cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new LayoutNobleOpenPanelBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, cPanel, nobleContainer, titleIcon, title, subTitle, openContainer, openInfo, lastInfo, rightOpen, navigationBarSpace);
    }
    // getResourceName gives package:type/entry text and throws Resources.NotFoundException if the
    // id cannot be resolved.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
