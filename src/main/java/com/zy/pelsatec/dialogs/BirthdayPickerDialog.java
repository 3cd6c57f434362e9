/*
 * Dialog for picking a birthday with three NumberPickerView wheels for year, month and day. Each
 * wheel's list starts with a "--" placeholder meaning not chosen. onCreate inflates the binding,
 * then initPickers fills the wheels from today's date and the age limits, preselects any values
 * given through the setters, and registers change listeners. Year and month changes rebuild the
 * month and day lists to keep the date inside the age window, and every change ends in
 * updateAgeDisplay, which shows zodiac and age. Save checks all three wheels and reports an
 * unpadded year-month-day string to the listener.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.tencent.qcloud.tim.uikit.utils.AnimationUtils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.zy.pelsatec.R;
import com.pelsatec.base.BottomDialog;
import com.zy.pelsatec.databinding.NewDialogDatePickerBinding;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.pelsatec.widgets.NumberPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import helpers.CountDownHelper;

public class BirthdayPickerDialog extends BottomDialog {


  /**
   * Display text at index 0 of every wheel list. Any wheel showing it counts as unset, which
   * blanks the age display and blocks saving.
   */
  public final String placeholderValue = "--";
  /**
   * Age bounds are read only in initPickers, so changing them after onCreate does not rebuild the
   * year wheel. With 80 and 18 the wheel holds 80 - 18 + 1 = 63 years plus the placeholder.
   */
  public int maxAge = 80;
  public int minAge = 18;
  public NewDialogDatePickerBinding binding;
  public BirthdaySelectedListener listener;


  /**
   * Receives the unpadded year-month-day string built in onSaveClicked.
   */
  public interface BirthdaySelectedListener {
    void onBirthdaySelected(String birth);
  }

  public BirthdayPickerDialog(@NonNull Context context, BirthdaySelectedListener listener) {
    super(context);
    this.listener = listener;
  }


  /**
   * Works from each wheel's displayed text, not its index, because the first number of a list
   * shifts with the age window.
   */
  private void updateAgeDisplay() {
    String dayStr = binding.dayPicker.getContentByCurrValue();
    String monthStr = binding.monthPicker.getContentByCurrValue();
    String yearStr = binding.yearPicker.getContentByCurrValue();

    if (Objects.equals(dayStr, placeholderValue) || Objects.equals(monthStr, placeholderValue) || Objects.equals(yearStr, placeholderValue)) {
      binding.tvZodiac.setText("");
      binding.tvAge.setText("");
      binding.ivQuestionIcon.setVisibility(View.VISIBLE);
      binding.tvAgeTips.setVisibility(View.VISIBLE);
      binding.tvSeparator.setVisibility(View.GONE);
      return;
    }

    int day = CountDownHelper.parseInt(dayStr);
    int month = CountDownHelper.parseInt(monthStr);
    int year = CountDownHelper.parseInt(yearStr);
    // Parts are joined without zero padding, so month 3 and day 7 appear as "-3-7" after the year.
    String birthDate = year + "-" + month + "-" + day;
    binding.tvZodiac.setText(TimeUtils.getZodiac(month, day));
    binding.tvAge.setText(DateTimeUtil.getAgeByBirthDay(birthDate) + "");
    binding.ivQuestionIcon.setVisibility(View.GONE);
    binding.tvAgeTips.setVisibility(View.GONE);
    binding.tvSeparator.setVisibility(View.VISIBLE);
  }

  private void onDayPickerChanged(NumberPickerView picker, int oldVal, int newVal) {
    scheduleAgeUpdate();
  }

  /**
   * Parameter roles follow the call in initPickers: maxYear is the latest allowed year (current
   * year minus minAge), minYear the earliest, and maxMonth and maxDay are today's month and day.
   * The day list is rebuilt only when year and month are both set.
   */
  private void onMonthPickerChanged(int maxYear, int maxMonth, int maxDay, int minYear, NumberPickerView picker, int oldVal, int newVal) {
    String yearStr = binding.yearPicker.getContentByCurrValue();
    String monthStr = binding.monthPicker.getContentByCurrValue();
    String dayStr = binding.dayPicker.getContentByCurrValue();

    if (!Objects.equals(yearStr, placeholderValue) && !Objects.equals(monthStr, placeholderValue)) {
      int year = CountDownHelper.parseInt(yearStr);
      int month = CountDownHelper.parseInt(monthStr);
      int maxDays = getDaysInMonth(year, month);
      String[] days;
      // In the latest year's current month, days stop at today, so current day 15 gives
      // "--",1..15. In the earliest year's current month, days run from today to the month's end.
      // Any other month gets its full length, e.g. 29 in a leap February.
      if (year == maxYear && month == maxMonth) {
        days = createAscendingValues(1, maxDay, "");
      } else if (year == minYear && month == maxMonth) {
        days = createAscendingValues(maxDay, maxDays, "");
      } else {
        days = createAscendingValues(1, maxDays, "");
      }

      binding.dayPicker.updateDisplayedValues(days);
    }

    scheduleAgeUpdate();
  }


  /**
   * Rebuilds the month list for the chosen year, then the day list. The day part uses the month
   * text read on entry, before the month list was replaced. Argument roles match
   * onMonthPickerChanged.
   */
  private void onYearPickerChanged(int maxYear, int maxMonth, int minYear, int maxDay, NumberPickerView picker, int oldVal, int newVal) {
    String yearStr = binding.yearPicker.getContentByCurrValue();
    String monthStr = binding.monthPicker.getContentByCurrValue();
    String dayStr = binding.dayPicker.getContentByCurrValue();
    String monthStr2 = binding.monthPicker.getContentByCurrValue();

    String[] months;
    if (!Objects.equals(yearStr, placeholderValue)) {
      int year = CountDownHelper.parseInt(yearStr);
      // Latest year: months up to the current one. Earliest year: from the current month through
      // 12. Otherwise all twelve.
      if (year == maxYear) {
        months = createAscendingValues(1, maxMonth, "");
      } else if (year == minYear) {
        months = createAscendingValues(maxMonth, 12, "");
      } else {
        months = createAscendingValues(1, 12, "");
      }
      binding.monthPicker.updateDisplayedValues(months);
    }


    if (!Objects.equals(yearStr, placeholderValue) && !Objects.equals(monthStr2, placeholderValue)) {
      int year = CountDownHelper.parseInt(yearStr);
      int month = CountDownHelper.parseInt(monthStr2);
      int maxDays = getDaysInMonth(year, month);
      String[] days;
      if (year == maxYear && month == maxMonth) {
        days = createAscendingValues(1, maxDay, "");
      } else if (year == minYear && month == maxMonth) {
        days = createAscendingValues(maxDay, maxDays, "");
      } else {
        days = createAscendingValues(1, maxDays, "");
      }
      binding.dayPicker.updateDisplayedValues(days);
    }


    scheduleAgeUpdate();
  }

  private void onCloseClicked(View w) {
    dismiss();
  }


  /**
   * Refuses to save while any wheel shows the placeholder: a toast asks for the date, and the age
   * tip is shown in red and shaken. Otherwise the listener gets the same unpadded string the age
   * display uses, and the dialog closes.
   */
  private void onSaveClicked(View w) {

    String yearStr = binding.yearPicker.getContentByCurrValue();
    String monthStr2 = binding.monthPicker.getContentByCurrValue();
    String dayStr2 = binding.dayPicker.getContentByCurrValue();


    if (Objects.equals(yearStr, placeholderValue) || Objects.equals(monthStr2, placeholderValue) || Objects.equals(dayStr2, placeholderValue)) {
      Toast.makeText(getContext(), "请先选择出生日期~", Toast.LENGTH_SHORT).show();
      binding.tvAgeTips.setVisibility(View.VISIBLE);
      binding.tvAgeTips.setTextColor(Color.parseColor("#F7406B"));
      AnimationUtils.shakeTextView(binding.tvAgeTips, 1);
      return;
    }
    String dayStr = binding.dayPicker.getContentByCurrValue();
    String monthStr = binding.monthPicker.getContentByCurrValue();
    String yearStr2 = binding.yearPicker.getContentByCurrValue();

    int day = CountDownHelper.parseInt(dayStr);
    int month = CountDownHelper.parseInt(monthStr);
    int year = CountDownHelper.parseInt(yearStr2);
    String birthday = year + "-" + month + "-" + day;
    listener.onBirthdaySelected(birthday);
    dismiss();
  }

  /**
   * Builds start..end inclusive with the suffix, then puts the placeholder first, so index i ≥ 1
   * holds start + i - 1. For example (1, 3, "") gives "--","1","2","3", and start > end gives only
   * the placeholder.
   */
  public final String[] createAscendingValues(int start, int end, String suffix) {
    List<String> values = new ArrayList<>();
    for (int i = start; i <= end; i++) {
      values.add(i + suffix);
    }
    values.add(0, placeholderValue);
    return values.toArray(new String[0]);
  }

  /**
   * Same layout counting down: (5, 7, "") gives "--","7","6","5". initPickers uses it so the year
   * wheel lists the most recent year first.
   */
  public final String[] createDescendingValues(int start, int end, String suffix) {
    List<String> values = new ArrayList<>();
    for (int i = end; i >= start; i--) {
      values.add(i + suffix);
    }
    values.add(0, placeholderValue);
    return values.toArray(new String[0]);
  }

  /**
   * Preset values from the setters. initPickers reads them during onCreate, so they must be set
   * before the dialog is created to preselect anything.
   */
  private String monthValue = "";
  private String dayValue = "";
  private String yearValue = "";

  /**
   * Applies the day window of onMonthPickerChanged to the preset strings, and also sets picker
   * bounds and value. The fallback branch only sets the bounds to 0..31 and keeps the current
   * list. The parsed day number is passed in directly as the wheel value.
   */
  public final void updateDayRange(int maxYear, int minYear, int maxMonth, int maxDay) {
    int yearCode = CountDownHelper.parseInt(yearValue);
    int month = CountDownHelper.parseInt(monthValue);
    int day = CountDownHelper.parseInt(dayValue);

    int daysInMonth = getDaysInMonth(yearCode, month);
    if (yearCode == maxYear && month == maxMonth) {
      binding.dayPicker.setDisplayedValues(createAscendingValues(1, maxDay, ""));
      configurePicker(binding.dayPicker, 1, maxDay, day);
    } else if (yearCode == minYear && month == maxMonth) {
      binding.dayPicker.setDisplayedValues(createAscendingValues(maxDay, daysInMonth, ""));
      configurePicker(binding.dayPicker, maxDay, daysInMonth, day);
    } else {
      configurePicker(binding.dayPicker, 0, 31, day);
    }
  }

  /**
   * Month counterpart of updateDayRange, choosing the month window from the preset year.
   */
  public final void updateMonthRange(int maxYear, int minYear, int maxMonth) {
    int yearCode = CountDownHelper.parseInt(yearValue);
    int month = CountDownHelper.parseInt(monthValue);
    if (yearCode == maxYear) {
      binding.monthPicker.setDisplayedValues(createAscendingValues(1, maxMonth, ""));
      configurePicker(binding.monthPicker, 0, maxMonth, month);
    } else if (yearCode == minYear) {
      binding.monthPicker.setDisplayedValues(createAscendingValues(maxMonth, 12, ""));
      configurePicker(binding.monthPicker, maxMonth - 1, 12, month);
    } else {
      configurePicker(binding.monthPicker, 0, 12, month);
    }
  }


  public void setDayValue(String dayValue) {
    this.dayValue = dayValue;
  }

  public void setMonthValue(String monthValue) {
    this.monthValue = monthValue;
  }

  public void setYearValue(String yearValue) {
    this.yearValue = yearValue;
  }

  /**
   * Finds targetValue's index in the picker's current list and selects it with bounds 0..count. If
   * the value is absent, the placeholder at index 0 is selected. count is the last index, e.g. 12
   * for the 13-entry month list.
   */
  public final void selectDisplayedValue(NumberPickerView picker, String targetValue, int count) {
    String[] displayedValues = picker.getDisplayedValues();
    int index = -1;
    for (int i = 0; i < displayedValues.length; i++) {
      if (targetValue.equals(displayedValues[i])) {
        index = i;
        break;
      }
    }
    if (index != -1) {
      configurePicker(picker, 0, count, index);
    } else {
      configurePicker(picker, 0, count, 0);
    }
  }

  /**
   * Local names run opposite to the listener parameters: minYear = current year - minAge is the
   * latest year, and maxYear = current year - maxAge is the earliest.
   */
  public final void initPickers() {
    String[] days;
    String[] months;
    GregorianCalendar mCalendarInstance = (GregorianCalendar) GregorianCalendar.getInstance();
    int currentYear = mCalendarInstance.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so one is added to match the 1..12 month lists.
    int currentMonth = mCalendarInstance.get(Calendar.MONTH) + 1;
    int currentDay = mCalendarInstance.get(Calendar.DAY_OF_MONTH);

    int minYear = currentYear - minAge;
    int maxYear = currentYear - maxAge;

    String[] years = createDescendingValues(maxYear, minYear, "");
    binding.yearPicker.setDisplayedValues(years);

    months = createAscendingValues(1, 12, "");

    binding.monthPicker.setDisplayedValues(months);

    days = createAscendingValues(1, 31, "");
    binding.dayPicker.setDisplayedValues(days);


    if (Objects.equals(yearValue, placeholderValue)) {
      // With the default ages the bounds are 0..63, covering the placeholder plus 63 years.
      configurePicker(binding.yearPicker, 0, maxAge - minAge + 1, 0);
    } else {
      selectDisplayedValue(binding.yearPicker, yearValue, maxAge - minAge + 1);
    }

    if (Objects.equals(monthValue, placeholderValue)) {
      configurePicker(binding.monthPicker, 0, 12, 0);
    } else {
      selectDisplayedValue(binding.monthPicker, monthValue, 12);
    }

    if (Objects.equals(dayValue, placeholderValue)) {
      configurePicker(binding.dayPicker, 0, 31, 0);
    } else {
      selectDisplayedValue(binding.dayPicker, dayValue, 31);
      // Posts the age refresh to the day wheel's queue so it runs after the preselection. This
      // happens only when a day was preset.
      binding.dayPicker.post(new Runnable() {
        @Override
        public void run() {
          BirthdayPickerDialog.this.scheduleAgeUpdate();
        }
      });
    }

    // Listeners are registered after the initial selections. The lambdas capture today's month and
    // day, so the window stays tied to when the dialog was created.
    binding.dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
      onDayPickerChanged(picker, oldVal, newVal);
    });
    binding.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
      onMonthPickerChanged(minYear, currentMonth, currentDay, maxYear, picker, oldVal, newVal);
    });
    binding.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
      onYearPickerChanged(minYear, currentMonth, maxYear, currentDay, picker, oldVal, newVal);
    });
  }

  /**
   * Bounds and value are indices into the displayed list, not calendar numbers. This is used for
   * all three wheels, whatever the parameter name.
   */
  public final void configurePicker(NumberPickerView dayPicker, int min, int max, int value) {
    dayPicker.setMinValue(min);
    dayPicker.setMaxValue(max);
    dayPicker.setValue(value);
  }


  public final void setTipTexts() {
    binding.ivEditIcon.setImageResource(R.drawable.edit_birthday);
    binding.tvMainTips.setText("你的生日是？");
    binding.tvSubTips.setText("真实填写有助于精准匹配喔~");
    binding.ivQuestionIcon.setVisibility(View.VISIBLE);
  }


  /**
   * binding must be inflated before setTipTexts and initPickers, which both read it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = NewDialogDatePickerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setTipTexts();
    initPickers();
    binding.ivClose.setOnClickListener(this::onCloseClicked);
    binding.tvSave.setOnClickListener(this::onSaveClicked);
  }


  /**
   * Every wheel change ends here. The age display is refreshed through ThreadUtils.runOnUiThread.
   */
  public final void scheduleAgeUpdate() {
    ThreadUtils.runOnUiThread(this::updateAgeDisplay);
  }

  /**
   * Gregorian rule: every fourth year is leap except centuries not divisible by 400, so 1900 is
   * common and 2000 is leap.
   */
  public boolean isLeapYear(int year) {
    return (year % 4 == 0 && year % 100 != 0) ||
        (year % 400 == 0);
  }

  /**
   * Month is 1-based. Any value other than 2, 4, 6, 9 or 11 returns 31, including out-of-range
   * numbers such as 0 or 13.
   */
  public int getDaysInMonth(int year, int month) {
    switch (month) {
      case 2:
        return isLeapYear(year) ? 29 : 28;
      case 4:
      case 6:
      case 9:
      case 11:
        return 30;
      default:
        return 31;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.new_dialog_date_picker;
  }
}
