/*
 * Wraps a new_dialog_date_picker view tree in typed references: the root plus thirteen child
 * views, among them three NumberPickerView wheels for year, month and day. inflate creates the
 * tree, adds it to the parent when asked and hands it to bind. bind resolves every child by id in
 * a fixed order and either returns a complete instance or throws, naming the first id it could not
 * find. Every field is final, so nothing changes after construction.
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
 * Binding for R.layout.new_dialog_date_picker.
 */
public final class NewDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivEditIcon;

  @NonNull
  public final android.widget.TextView tvMainTips;

  @NonNull
  public final android.widget.TextView tvSubTips;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvSeparator;

  @NonNull
  public final android.widget.TextView tvZodiac;

  @NonNull
  public final android.widget.ImageView ivQuestionIcon;

  @NonNull
  public final android.widget.TextView tvAgeTips;

  /**
   * The three NumberPickerView fields are resolved by year_picker, month_picker and day_picker, in
   * that order, after the text and icon views.
   */
  @NonNull
  public final com.zy.pelsatec.widgets.NumberPickerView yearPicker;

  @NonNull
  public final com.zy.pelsatec.widgets.NumberPickerView monthPicker;

  @NonNull
  public final com.zy.pelsatec.widgets.NumberPickerView dayPicker;

  @NonNull
  public final android.widget.TextView tvSave;

  /**
   * The parameters follow the field order, which is also the order in which bind resolves them.
   */
  private NewDialogDatePickerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivEditIcon, @NonNull android.widget.TextView tvMainTips, @NonNull android.widget.TextView tvSubTips, @NonNull android.widget.TextView tvAge, @NonNull android.widget.TextView tvSeparator, @NonNull android.widget.TextView tvZodiac, @NonNull android.widget.ImageView ivQuestionIcon, @NonNull android.widget.TextView tvAgeTips, @NonNull com.zy.pelsatec.widgets.NumberPickerView yearPicker, @NonNull com.zy.pelsatec.widgets.NumberPickerView monthPicker, @NonNull com.zy.pelsatec.widgets.NumberPickerView dayPicker, @NonNull android.widget.TextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEditIcon = ivEditIcon;
    this.tvMainTips = tvMainTips;
    this.tvSubTips = tvSubTips;
    this.tvAge = tvAge;
    this.tvSeparator = tvSeparator;
    this.tvZodiac = tvZodiac;
    this.ivQuestionIcon = ivQuestionIcon;
    this.tvAgeTips = tvAgeTips;
    this.yearPicker = yearPicker;
    this.monthPicker = monthPicker;
    this.dayPicker = dayPicker;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor an attach flag is given, so the tree is built on its own and its root's
    // layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand below keeps the returned root equal to the
    // layout's own root rather than to the parent.
    View root = inflater.inflate(R.layout.new_dialog_date_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogDatePickerBinding bind(@NonNull View rootView) {
    // Every break below sets missingId first, so the variable is definitely assigned when the code
    // after the block reads it; the label and the variable share a name but live in separate
    // namespaces.
    int missingId;
    missingId: {
      // findChildViewById looks only below rootView, so a view with this id on rootView itself is
      // not found.
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      android.widget.ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, R.id.iv_edit_icon);
      if (ivEditIcon == null) {
        missingId = R.id.iv_edit_icon;
        break missingId;
      }
      android.widget.TextView tvMainTips = ViewBindings.findChildViewById(rootView, R.id.tv_main_tips);
      if (tvMainTips == null) {
        missingId = R.id.tv_main_tips;
        break missingId;
      }
      android.widget.TextView tvSubTips = ViewBindings.findChildViewById(rootView, R.id.tv_sub_tips);
      if (tvSubTips == null) {
        missingId = R.id.tv_sub_tips;
        break missingId;
      }
      android.widget.TextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tv_age);
      if (tvAge == null) {
        missingId = R.id.tv_age;
        break missingId;
      }
      android.widget.TextView tvSeparator = ViewBindings.findChildViewById(rootView, R.id.tv_separator);
      if (tvSeparator == null) {
        missingId = R.id.tv_separator;
        break missingId;
      }
      android.widget.TextView tvZodiac = ViewBindings.findChildViewById(rootView, R.id.tv_zodiac);
      if (tvZodiac == null) {
        missingId = R.id.tv_zodiac;
        break missingId;
      }
      android.widget.ImageView ivQuestionIcon = ViewBindings.findChildViewById(rootView, R.id.iv_question_icon);
      if (ivQuestionIcon == null) {
        missingId = R.id.iv_question_icon;
        break missingId;
      }
      android.widget.TextView tvAgeTips = ViewBindings.findChildViewById(rootView, R.id.tv_age_tips);
      if (tvAgeTips == null) {
        missingId = R.id.tv_age_tips;
        break missingId;
      }
      // Lookups stop at the first missing view: if year_picker is absent, month_picker and
      // day_picker are never searched, and missingId names year_picker.
      com.zy.pelsatec.widgets.NumberPickerView yearPicker = ViewBindings.findChildViewById(rootView, R.id.year_picker);
      if (yearPicker == null) {
        missingId = R.id.year_picker;
        break missingId;
      }
      com.zy.pelsatec.widgets.NumberPickerView monthPicker = ViewBindings.findChildViewById(rootView, R.id.month_picker);
      if (monthPicker == null) {
        missingId = R.id.month_picker;
        break missingId;
      }
      com.zy.pelsatec.widgets.NumberPickerView dayPicker = ViewBindings.findChildViewById(rootView, R.id.day_picker);
      if (dayPicker == null) {
        missingId = R.id.day_picker;
        break missingId;
      }
      android.widget.TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tv_save);
      if (tvSave == null) {
        missingId = R.id.tv_save;
        break missingId;
      }
      // Runs only when all thirteen lookups returned views; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new NewDialogDatePickerBinding((android.widget.LinearLayout) rootView, ivClose, ivEditIcon, tvMainTips, tvSubTips, tvAge, tvSeparator, tvZodiac, ivQuestionIcon, tvAgeTips, yearPicker, monthPicker, dayPicker, tvSave);
    }
    // getResourceName gives the full resource name of the missing id, for example one ending in
    // id/year_picker, and that name becomes the exception message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
