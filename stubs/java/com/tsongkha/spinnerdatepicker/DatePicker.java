/*
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker), written for this
 * project: a small working replacement, not the library maker's code. Three NumberPickers (day,
 * month, year) kept within the minimum and maximum dates; the day picker can be hidden.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final String[] monthNames;
    private final Calendar minDate;
    private final Calendar maxDate;
    private final Calendar current = Calendar.getInstance();
    Runnable onDateChanged;

    DatePicker(Context context, int spinnerTheme, boolean showDaySpinner,
               Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        this.minDate = minDate;
        this.maxDate = maxDate;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        Context spinnerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        monthNames = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
        daySpinner = addSpinner(spinnerContext);
        monthSpinner = addSpinner(spinnerContext);
        yearSpinner = addSpinner(spinnerContext);
        daySpinner.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);

        current.clear();
        current.set(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        clampToRange();
        updateSpinners();
    }

    private NumberPicker addSpinner(Context context) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        spinner.setWrapSelectorWheel(false);
        spinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readSpinners();
                if (onDateChanged != null) {
                    onDateChanged.run();
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        addView(spinner, params);
        return spinner;
    }

    /** Takes the date shown by the three spinners, kept within the minimum and maximum dates. */
    void readSpinners() {
        int year = yearSpinner.getValue();
        int month = monthSpinner.getValue();
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.clear();
        firstOfMonth.set(year, month, 1);
        int day = Math.min(daySpinner.getValue(), firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.clear();
        current.set(year, month, day);
        clampToRange();
        updateSpinners();
    }

    private void clampToRange() {
        if (current.before(minDate)) {
            current.setTimeInMillis(minDate.getTimeInMillis());
        } else if (current.after(maxDate)) {
            current.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /** Sets each spinner's range for the current year and month, then its value. */
    private void updateSpinners() {
        int year = getYear();
        int month = getMonth();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        int firstMonth = minYear ? minDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = maxYear ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);
        int firstDay = minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH)
                : current.getActualMaximum(Calendar.DAY_OF_MONTH);

        daySpinner.setMinValue(firstDay);
        daySpinner.setMaxValue(lastDay);
        daySpinner.setValue(getDayOfMonth());

        // Displayed values must be dropped before the range changes, then set for the new range.
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(firstMonth);
        monthSpinner.setMaxValue(lastMonth);
        monthSpinner.setDisplayedValues(Arrays.copyOfRange(monthNames, firstMonth, lastMonth + 1));
        monthSpinner.setValue(month);

        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setValue(year);
    }

    int getYear() {
        return current.get(Calendar.YEAR);
    }

    /** Zero-based, like Calendar.MONTH. */
    int getMonth() {
        return current.get(Calendar.MONTH);
    }

    int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    Calendar getDate() {
        return current;
    }
}
