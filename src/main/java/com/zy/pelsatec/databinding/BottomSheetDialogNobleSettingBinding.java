/*
 * Holds typed references to the views of the bottom_sheet_dialog_noble_setting layout, whose root
 * is a StateLayout. inflate builds the view tree and passes its root to bind, which looks up
 * sixteen child views by id in a fixed order and hands them to the private constructor. The first
 * id that is not found stops the lookups and becomes a NullPointerException naming that id. All
 * fields are final, so one instance always refers to the same views.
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
 * Binding for R.layout.bottom_sheet_dialog_noble_setting.
 */
public final class BottomSheetDialogNobleSettingBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; stateLayout refers to the same object.
   */
  @NonNull
  private final com.drake.statelayout.StateLayout rootView;

  /**
   * Public alias of rootView: the constructor assigns both fields from one argument, so they are
   * always the same StateLayout instance.
   */
  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  @NonNull
  public final android.widget.LinearLayout oneContainer;

  @NonNull
  public final android.widget.TextView oneContent;

  /**
   * line1 to line6 are typed as plain View, so any view with these ids passes the lookup; the
   * containers, text views and switch must match their narrower types, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final android.view.View line1;

  @NonNull
  public final android.widget.LinearLayout twoContainer;

  /**
   * The only toggle among the rows; the other rows expose text or nothing beyond their container.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat twoSwitchBtn;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.widget.LinearLayout threeContainer;

  @NonNull
  public final android.widget.TextView threeContent;

  @NonNull
  public final android.view.View line3;

  /**
   * Rows four and five expose only their container and divider, with no content view.
   */
  @NonNull
  public final android.widget.LinearLayout fourContainer;

  @NonNull
  public final android.view.View line4;

  @NonNull
  public final android.widget.LinearLayout fiveContainer;

  @NonNull
  public final android.view.View line5;

  @NonNull
  public final android.widget.LinearLayout sixContainer;

  @NonNull
  public final android.widget.TextView sixContent;

  @NonNull
  public final android.view.View line6;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private BottomSheetDialogNobleSettingBinding(@NonNull com.drake.statelayout.StateLayout rootView, @NonNull android.widget.LinearLayout oneContainer, @NonNull android.widget.TextView oneContent, @NonNull android.view.View line1, @NonNull android.widget.LinearLayout twoContainer, @NonNull androidx.appcompat.widget.SwitchCompat twoSwitchBtn, @NonNull android.view.View line2, @NonNull android.widget.LinearLayout threeContainer, @NonNull android.widget.TextView threeContent, @NonNull android.view.View line3, @NonNull android.widget.LinearLayout fourContainer, @NonNull android.view.View line4, @NonNull android.widget.LinearLayout fiveContainer, @NonNull android.view.View line5, @NonNull android.widget.LinearLayout sixContainer, @NonNull android.widget.TextView sixContent, @NonNull android.view.View line6) {
    this.rootView = rootView;
    this.stateLayout = rootView;
    this.oneContainer = oneContainer;
    this.oneContent = oneContent;
    this.line1 = line1;
    this.twoContainer = twoContainer;
    this.twoSwitchBtn = twoSwitchBtn;
    this.line2 = line2;
    this.threeContainer = threeContainer;
    this.threeContent = threeContent;
    this.line3 = line3;
    this.fourContainer = fourContainer;
    this.line4 = line4;
    this.fiveContainer = fiveContainer;
    this.line5 = line5;
    this.sixContainer = sixContainer;
    this.sixContent = sixContent;
    this.line6 = line6;
  }

  @Override
  @NonNull
  public com.drake.statelayout.StateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static BottomSheetDialogNobleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogNobleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always receives the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_noble_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: a missing required view ends in NullPointerException, and a view of the
   * wrong type at a known id ends in ClassCastException.
   */
  @NonNull
  public static BottomSheetDialogNobleSettingBinding bind(@NonNull View rootView) {
    int missingId;
    // Labeled block: each failed lookup records its id and breaks to the error path below, and the
    // return inside runs only when all sixteen lookups succeed. For example, if one_content is
    // missing, one_container has already been found, missingId becomes R.id.one_content and no
    // later id is looked up.
    missingId: {
      android.widget.LinearLayout oneContainer = ViewBindings.findChildViewById(rootView, R.id.one_container);
      if (oneContainer == null) {
        missingId = R.id.one_container;
        break missingId;
      }
      android.widget.TextView oneContent = ViewBindings.findChildViewById(rootView, R.id.one_content);
      if (oneContent == null) {
        missingId = R.id.one_content;
        break missingId;
      }
      android.view.View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        missingId = R.id.line1;
        break missingId;
      }
      android.widget.LinearLayout twoContainer = ViewBindings.findChildViewById(rootView, R.id.two_container);
      if (twoContainer == null) {
        missingId = R.id.two_container;
        break missingId;
      }
      androidx.appcompat.widget.SwitchCompat twoSwitchBtn = ViewBindings.findChildViewById(rootView, R.id.two_switch_btn);
      if (twoSwitchBtn == null) {
        missingId = R.id.two_switch_btn;
        break missingId;
      }
      android.view.View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        missingId = R.id.line2;
        break missingId;
      }
      android.widget.LinearLayout threeContainer = ViewBindings.findChildViewById(rootView, R.id.three_container);
      if (threeContainer == null) {
        missingId = R.id.three_container;
        break missingId;
      }
      android.widget.TextView threeContent = ViewBindings.findChildViewById(rootView, R.id.three_content);
      if (threeContent == null) {
        missingId = R.id.three_content;
        break missingId;
      }
      android.view.View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
      if (line3 == null) {
        missingId = R.id.line3;
        break missingId;
      }
      android.widget.LinearLayout fourContainer = ViewBindings.findChildViewById(rootView, R.id.four_container);
      if (fourContainer == null) {
        missingId = R.id.four_container;
        break missingId;
      }
      android.view.View line4 = ViewBindings.findChildViewById(rootView, R.id.line4);
      if (line4 == null) {
        missingId = R.id.line4;
        break missingId;
      }
      android.widget.LinearLayout fiveContainer = ViewBindings.findChildViewById(rootView, R.id.five_container);
      if (fiveContainer == null) {
        missingId = R.id.five_container;
        break missingId;
      }
      android.view.View line5 = ViewBindings.findChildViewById(rootView, R.id.line5);
      if (line5 == null) {
        missingId = R.id.line5;
        break missingId;
      }
      android.widget.LinearLayout sixContainer = ViewBindings.findChildViewById(rootView, R.id.six_container);
      if (sixContainer == null) {
        missingId = R.id.six_container;
        break missingId;
      }
      android.widget.TextView sixContent = ViewBindings.findChildViewById(rootView, R.id.six_content);
      if (sixContent == null) {
        missingId = R.id.six_content;
        break missingId;
      }
      android.view.View line6 = ViewBindings.findChildViewById(rootView, R.id.line6);
      if (line6 == null) {
        missingId = R.id.line6;
        break missingId;
      }
      // Casts the root itself, so a root that is not a StateLayout throws ClassCastException here,
      // after every child lookup has succeeded.
      return new BottomSheetDialogNobleSettingBinding((com.drake.statelayout.StateLayout) rootView, oneContainer, oneContent, line1, twoContainer, twoSwitchBtn, line2, threeContainer, threeContent, line3, fourContainer, line4, fiveContainer, line5, sixContainer, sixContent, line6);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // instead of a number.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
