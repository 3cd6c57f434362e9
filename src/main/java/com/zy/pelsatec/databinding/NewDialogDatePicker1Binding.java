/*
 * Binds the new_dialog_date_picker1 layout to typed view fields, with no data binding expressions.
 * inflate(LayoutInflater, ViewGroup, boolean) inflates the layout, attaches it if asked and calls
 * bind. bind looks up each required child by id and builds an instance only when every one is
 * found. The fields are final and set once in the private constructor, and the one-argument
 * inflate is the route for a standalone view with no parent.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.new_dialog_date_picker1, the birthday picker sheet: close button, the
 * question with its icon, the age / zodiac line, the container the date wheels go into and save.
 */
public final class NewDialogDatePicker1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final ImageView ivQuestionIcon;

  @NonNull
  public final LinearLayout llPickerView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeTips;

  @NonNull
  public final TextView tvMainTips;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSeparator;

  @NonNull
  public final TextView tvSubTips;

  @NonNull
  public final TextView tvZodiac;

  private NewDialogDatePicker1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEditIcon, @NonNull ImageView ivQuestionIcon,
      @NonNull LinearLayout llPickerView, @NonNull TextView tvAge, @NonNull TextView tvAgeTips,
      @NonNull TextView tvMainTips, @NonNull TextView tvSave, @NonNull TextView tvSeparator,
      @NonNull TextView tvSubTips, @NonNull TextView tvZodiac) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEditIcon = ivEditIcon;
    this.ivQuestionIcon = ivQuestionIcon;
    this.llPickerView = llPickerView;
    this.tvAge = tvAge;
    this.tvAgeTips = tvAgeTips;
    this.tvMainTips = tvMainTips;
    this.tvSave = tvSave;
    this.tvSeparator = tvSeparator;
    this.tvSubTips = tvSubTips;
    this.tvZodiac = tvZodiac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogDatePicker1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogDatePicker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that attaching happens in one place below; a
    // non-null parent still supplies the layout parameters for root.
    View root = inflater.inflate(R.layout.new_dialog_date_picker1, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogDatePicker1Binding bind(@NonNull View rootView) {
    // The first id not found leaves the block and is named in the exception.
    int id;
    // id is set before each lookup, so on a break it still names the view that was not found; for
    // example, if iv_close and iv_edit_icon are found but iv_question_icon is not, id holds
    // R.id.iv_question_icon.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the views below rootView, not rootView itself.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_question_icon;
      ImageView ivQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionIcon == null) {
        break missingId;
      }

      id = R.id.ll_picker_view;
      LinearLayout llPickerView = ViewBindings.findChildViewById(rootView, id);
      if (llPickerView == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_age_tips;
      TextView tvAgeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTips == null) {
        break missingId;
      }

      id = R.id.tv_main_tips;
      TextView tvMainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTips == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_zodiac;
      TextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiac == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new NewDialogDatePicker1Binding((LinearLayout) rootView, ivClose, ivEditIcon, ivQuestionIcon, llPickerView, tvAge, tvAgeTips, tvMainTips, tvSave, tvSeparator, tvSubTips, tvZodiac);
    }
    // getResourceName turns the numeric id into its full name for the message, for example one
    // ending in id/iv_question_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
