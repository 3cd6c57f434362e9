package com.zy.pelsatec.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date with the system date dialog and hands it on as text: "yyyy", "yyyy-MM" or
 * "yyyy-MM-dd" by the date type (0, 1, 2). The dialog opens on January of the given year (or the
 * given month) and offers no date after that year, nor before minYear when minYear is set (> 0).
 */
public class DatePickerPopup {

    /** Receives the picked date's text. */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final Context context;
    private final OnDatePickedListener listener;
    private int minYear;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month;
    private int dateType = 2;

    public DatePickerPopup(Context context, OnDatePickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 0-based, as Calendar counts months. */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void show() {
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                ? today.get(Calendar.DAY_OF_MONTH) : 1;
        DatePickerDialog dialog = new DatePickerDialog(context,
                (view, y, m, d) -> listener.onDatePicked(format(y, m, d)), year, month, day);
        Calendar max = Calendar.getInstance();
        max.set(year, Calendar.DECEMBER, 31);
        if (max.after(today)) {
            max = today;
        }
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        if (minYear > 0) {
            Calendar min = Calendar.getInstance();
            min.set(minYear, Calendar.JANUARY, 1);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        dialog.show();
    }

    private String format(int y, int m, int d) {
        if (dateType == 0) {
            return String.valueOf(y);
        } else if (dateType == 1) {
            return String.format(Locale.US, "%d-%02d", y, m + 1);
        }
        return String.format(Locale.US, "%d-%02d-%02d", y, m + 1, d);
    }
}
